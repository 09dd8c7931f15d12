/*
 * Supplies a Dagger graph with the PayActivity passed to the constructor and a PayPresenter built
 * from that activity and a UserInteractor, which this module does not provide itself.
 */
package com.qx.edu.online.pmodule.pay;

import com.qx.edu.online.activity.pay.PayActivity;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.presenter.pay.PayPresenter;

import dagger.Provides;

@dagger.Module
public class PayModule {
    /**
     * Kept for the module's lifetime; provideActivity returns this same instance on every call.
     */
    private PayActivity mActivity;

    public PayModule(PayActivity activity) {
        this.mActivity = activity;
    }

    @Provides
    PayActivity provideActivity() {
        return mActivity;
    }

    @Provides
    PayPresenter providePresenter(PayActivity activity, UserInteractor interactor) {
        return new PayPresenter(activity, interactor);
    }
}

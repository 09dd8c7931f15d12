/*
 * Supplies a Dagger graph with the BuyActivity passed to the constructor and a BuyPresenter built
 * from that activity and a UserInteractor, which this module does not provide itself.
 */
package com.qx.edu.online.pmodule.pay;

import com.qx.edu.online.activity.pay.BuyActivity;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.presenter.pay.BuyPresenter;

import dagger.Provides;

@dagger.Module
public class BuyModule {
    /**
     * Kept for the module's lifetime; provideActivity returns this same instance on every call.
     */
    private BuyActivity mActivity;

    public BuyModule(BuyActivity activity) {
        this.mActivity = activity;
    }

    @Provides
    BuyActivity provideActivity() {
        return mActivity;
    }

    @Provides
    BuyPresenter providePresenter(BuyActivity activity, UserInteractor interactor) {
        return new BuyPresenter(activity, interactor);
    }
}

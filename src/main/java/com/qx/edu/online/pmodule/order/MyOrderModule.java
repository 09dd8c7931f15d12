/*
 * Holds one MyOrderActivity, given to the constructor, as a Dagger binding, and pairs it with a
 * UserInteractor from elsewhere in the graph to make a MyOrderPresenter.
 */
package com.qx.edu.online.pmodule.order;

import com.qx.edu.online.activity.order.MyOrderActivity;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.presenter.order.MyOrderPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class MyOrderModule {

    private MyOrderActivity mActivity;

    public MyOrderModule(MyOrderActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Provides
    MyOrderActivity provideActivity() {
        return this.mActivity;
    }

    @Provides
    MyOrderPresenter providePresenter(MyOrderActivity activity, UserInteractor userInteractor) {
        // The presenter is created fresh on each call and is not cached by the module.
        return new MyOrderPresenter(activity, userInteractor);
    }
}

/*
 * Holds an OrderServiceActivity passed in at construction as a Dagger binding. It also turns that
 * activity and a UserInteractor, bound elsewhere in the graph, into an OrderServicePresenter.
 */
package com.qx.edu.online.pmodule.order;

import com.qx.edu.online.activity.order.OrderServiceActivity;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.presenter.order.OrderServicePresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class OrderServiceModule {

    private OrderServiceActivity mActivity;

    public OrderServiceModule(OrderServiceActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Provides
    OrderServiceActivity provideActivity() {
        return this.mActivity;
    }

    @Provides
    OrderServicePresenter providePresenter(OrderServiceActivity activity, UserInteractor userInteractor) {
        // Each request makes a new presenter object; nothing here stores it for reuse.
        return new OrderServicePresenter(activity, userInteractor);
    }
}

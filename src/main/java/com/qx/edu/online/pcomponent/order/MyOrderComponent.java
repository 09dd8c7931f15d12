package com.qx.edu.online.pcomponent.order;

import com.qx.edu.online.activity.order.MyOrderActivity;
import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.model.module.user.UserModule;
import com.qx.edu.online.pmodule.order.MyOrderModule;
import com.qx.edu.online.presenter.presenter.order.MyOrderPresenter;

import dagger.Component;

/**
 * @Description 我的订单Presenter依赖注入管理类
 */
@Component(dependencies = AppComponent.class, modules = {MyOrderModule.class, UserModule.class})
public interface MyOrderComponent {

    /**
     * 我的订单Activity注入
     */
    MyOrderActivity inject(MyOrderActivity activity);

    /**
     * 我的订单Presenter注入
     */
    MyOrderPresenter getPresenter();
}

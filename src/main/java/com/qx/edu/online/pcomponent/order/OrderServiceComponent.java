package com.qx.edu.online.pcomponent.order;

import com.qx.edu.online.activity.order.OrderServiceActivity;
import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.model.module.user.UserModule;
import com.qx.edu.online.pmodule.order.OrderServiceModule;
import com.qx.edu.online.presenter.presenter.order.OrderServicePresenter;

import dagger.Component;

/**
 * @Description 订单详情Presenter依赖注入管理类
 */
@Component(dependencies = AppComponent.class, modules = {OrderServiceModule.class, UserModule.class})
public interface OrderServiceComponent {

    /**
     * 订单详情Activity注入
     */
    OrderServiceActivity inject(OrderServiceActivity activity);

    /**
     * 订单详情Presenter注入
     */
    OrderServicePresenter getPresenter();
}

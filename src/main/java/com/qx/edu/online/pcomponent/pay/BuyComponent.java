/*
 * Declares the Dagger graph behind BuyActivity. It depends on AppComponent, takes its bindings
 * from BuyModule and UserModule, and offers member injection of the activity plus direct access to
 * its presenter.
 */
package com.qx.edu.online.pcomponent.pay;

import com.qx.edu.online.activity.pay.BuyActivity;
import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.model.module.user.UserModule;
import com.qx.edu.online.pmodule.pay.BuyModule;
import com.qx.edu.online.presenter.presenter.pay.BuyPresenter;

import dagger.Component;

/**
 * BuyActivity中使用
 */
@Component(dependencies = {
        AppComponent.class
}, modules = {
        BuyModule.class, UserModule.class
})
public interface BuyComponent {

    BuyActivity inject(BuyActivity buyActivity);
    
    BuyPresenter getPresenter();
}

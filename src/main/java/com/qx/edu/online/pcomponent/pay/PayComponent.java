/*
 * Defines the Dagger component for PayActivity. It requires AppComponent, combines PayModule and
 * UserModule bindings, and can inject the activity or return its presenter directly.
 */
package com.qx.edu.online.pcomponent.pay;

import com.qx.edu.online.activity.pay.PayActivity;
import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.model.module.user.UserModule;
import com.qx.edu.online.pmodule.pay.PayModule;
import com.qx.edu.online.presenter.presenter.pay.PayPresenter;

import dagger.Component;

@Component(dependencies = {
        AppComponent.class
}, modules = {
        PayModule.class, UserModule.class
})
public interface PayComponent {

    PayActivity inject(PayActivity payActivity);
    
    PayPresenter getPresenter();
}

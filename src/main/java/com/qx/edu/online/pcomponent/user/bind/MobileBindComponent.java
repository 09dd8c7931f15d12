/*
 * Declares the Dagger component for MobileBindActivity. It depends on AppComponent, takes bindings
 * from MobileBindModule and UserModule, and exposes both member injection and direct retrieval of
 * the MobileBindPresenter.
 */
package com.qx.edu.online.pcomponent.user.bind;

import com.qx.edu.online.activity.user.bind.MobileBindActivity;
import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.model.module.user.UserModule;
import com.qx.edu.online.pmodule.user.bind.MobileBindModule;
import com.qx.edu.online.presenter.presenter.user.bind.MobileBindPresenter;

import dagger.Component;

@Component(dependencies = {
        AppComponent.class
}, modules = {
        MobileBindModule.class, UserModule.class
})
public interface MobileBindComponent {

    MobileBindActivity inject(MobileBindActivity bindActivity);

    MobileBindPresenter getPresenter();
}

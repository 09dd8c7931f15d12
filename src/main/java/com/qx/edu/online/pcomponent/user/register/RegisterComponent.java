/*
 * Declares the Dagger component for RegisterActivity, which depends on AppComponent and uses
 * RegisterModule and UserModule. DaggerRegisterComponent implements it, and inject and
 * getPresenter share one cached RegisterPresenter per component.
 */
package com.qx.edu.online.pcomponent.user.register;

import com.qx.edu.online.activity.user.register.RegisterActivity;
import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.model.module.user.UserModule;
import com.qx.edu.online.pmodule.user.register.RegisterModule;
import com.qx.edu.online.presenter.presenter.user.register.RegisterPresenter;

import dagger.Component;

@Component(
  dependencies = AppComponent.class,
  modules = {RegisterModule.class, UserModule.class}
)
public interface RegisterComponent {
    RegisterActivity inject(RegisterActivity activity);
    RegisterPresenter getPresenter();
}

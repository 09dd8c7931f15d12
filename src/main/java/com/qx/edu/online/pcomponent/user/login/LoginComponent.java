/*
 * Declares the Dagger component for LoginActivity, depending on AppComponent and binding
 * LoginModule and UserModule. DaggerLoginComponent implements it, and both methods share one
 * cached LoginPresenter.
 */
package com.qx.edu.online.pcomponent.user.login;

import com.qx.edu.online.activity.user.login.LoginActivity;
import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.model.module.user.UserModule;
import com.qx.edu.online.pmodule.user.login.LoginModule;
import com.qx.edu.online.presenter.presenter.user.login.LoginPresenter;

import dagger.Component;

@Component(
  dependencies = AppComponent.class,
  modules = {LoginModule.class, UserModule.class}
)
public interface LoginComponent {
    LoginActivity inject(LoginActivity activity);
    LoginPresenter getPresenter();
}

/*
 * Declares the Dagger component for ForgetActivity, which depends on AppComponent and binds
 * ForgetModule and UserModule. Dagger implements it as DaggerForgetComponent, where inject fills
 * the activity's presenter and getPresenter returns that same cached ForgetPresenter.
 */
package com.qx.edu.online.pcomponent.user.forget;

import com.qx.edu.online.activity.user.forget.ForgetActivity;
import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.model.module.user.UserModule;
import com.qx.edu.online.pmodule.user.forget.ForgetModule;
import com.qx.edu.online.presenter.presenter.user.forget.ForgetPresenter;

import dagger.Component;

@Component(
  dependencies = AppComponent.class,
  modules = {ForgetModule.class, UserModule.class}
)
public interface ForgetComponent {
    ForgetActivity inject(ForgetActivity activity);
    ForgetPresenter getPresenter();
}

/*
 * Dagger component contract for the settings edit screen: it depends on AppComponent, takes
 * bindings from SettingEditModule and UserModule, injects a SettingEditActivity and returns its
 * presenter, and DaggerSettingEditComponent implements it.
 */
package com.qx.edu.online.pcomponent.user.setting;

import com.qx.edu.online.activity.user.setting.SettingEditActivity;
import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.model.module.user.UserModule;
import com.qx.edu.online.pmodule.user.setting.SettingEditModule;
import com.qx.edu.online.presenter.presenter.user.setting.SettingEditPresenter;

import dagger.Component;

@Component(
  dependencies = AppComponent.class,
  modules = {SettingEditModule.class, UserModule.class}
)
public interface SettingEditComponent {
    SettingEditActivity inject(SettingEditActivity activity);//注入
    SettingEditPresenter getPresenter();
}

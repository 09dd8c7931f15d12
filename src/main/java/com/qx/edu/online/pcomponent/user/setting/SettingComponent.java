/*
 * Dagger component contract for the settings screen: it depends on AppComponent, draws bindings
 * from SettingModule and UserModule, injects a SettingActivity and exposes its presenter, and
 * DaggerSettingComponent implements it.
 */
package com.qx.edu.online.pcomponent.user.setting;

import com.qx.edu.online.activity.user.setting.SettingActivity;
import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.model.module.user.UserModule;
import com.qx.edu.online.pmodule.user.setting.SettingModule;
import com.qx.edu.online.presenter.presenter.user.setting.SettingPresenter;

import dagger.Component;

@Component(
  dependencies = AppComponent.class,
  modules = {SettingModule.class, UserModule.class}
)
public interface SettingComponent {
    SettingActivity inject(SettingActivity activity);//注入
    SettingPresenter getPresenter();
}

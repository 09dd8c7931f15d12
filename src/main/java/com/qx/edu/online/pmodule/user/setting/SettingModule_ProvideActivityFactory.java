/*
 * Factory that hands out the SettingActivity stored in a SettingModule. get(), create and the
 * static provideActivity all lead to the module's provideActivity, so each call returns the same
 * stored instance.
 */
package com.qx.edu.online.pmodule.user.setting;

import com.qx.edu.online.activity.user.setting.SettingActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingModule_ProvideActivityFactory implements Factory<SettingActivity> {
  private final SettingModule module;

  public SettingModule_ProvideActivityFactory(SettingModule module) {
    this.module = module;
  }

  @Override
  public SettingActivity get() {
    return provideActivity(module);
  }

  public static SettingModule_ProvideActivityFactory create(SettingModule module) {
    return new SettingModule_ProvideActivityFactory(module);
  }

  public static SettingActivity provideActivity(SettingModule instance) {
    // Throws NullPointerException with this message when the module was built with a null
    // activity.
    return Preconditions.checkNotNull(
        instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Factory for the SettingEditActivity held by a SettingEditModule. get(), create and the static
 * provideActivity all lead to the module's provideActivity, so every call returns the one instance
 * given to the module's constructor.
 */
package com.qx.edu.online.pmodule.user.setting;

import com.qx.edu.online.activity.user.setting.SettingEditActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingEditModule_ProvideActivityFactory implements Factory<SettingEditActivity> {
  private final SettingEditModule module;

  public SettingEditModule_ProvideActivityFactory(SettingEditModule module) {
    this.module = module;
  }

  @Override
  public SettingEditActivity get() {
    return provideActivity(module);
  }

  public static SettingEditModule_ProvideActivityFactory create(SettingEditModule module) {
    return new SettingEditModule_ProvideActivityFactory(module);
  }

  public static SettingEditActivity provideActivity(SettingEditModule instance) {
    // checkNotNull throws NullPointerException with this message if the module holds null, so a
    // null activity fails at injection time.
    return Preconditions.checkNotNull(
        instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Wraps MyCacheModule.provideActivity in a Factory. get routes through the static provideActivity,
 * which fetches the activity from the module and throws if it is null.
 */
package com.qx.edu.online.pmodule.download;

import com.qx.edu.online.activity.download.MyCacheActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyCacheModule_ProvideActivityFactory implements Factory<MyCacheActivity> {
  /**
   * Read on every get. The factory keeps no copy of the activity.
   */
  private final MyCacheModule module;

  public MyCacheModule_ProvideActivityFactory(MyCacheModule module) {
    this.module = module;
  }

  @Override
  public MyCacheActivity get() {
    return provideActivity(module);
  }

  public static MyCacheModule_ProvideActivityFactory create(MyCacheModule module) {
    return new MyCacheModule_ProvideActivityFactory(module);
  }

  public static MyCacheActivity provideActivity(MyCacheModule instance) {
    // Throws NullPointerException with this message if the module holds a null activity.
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

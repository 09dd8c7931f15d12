/*
 * Wraps LiveListModule's stored activity in a Dagger Factory. The instance get() forwards to the
 * static provideActivity, which can also be called with just a module and no factory instance.
 */
package com.qx.edu.online.pmodule.pack;

import com.qx.edu.online.activity.pack.LiveListActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LiveListModule_ProvideActivityFactory implements Factory<LiveListActivity> {
  private final LiveListModule module;

  public LiveListModule_ProvideActivityFactory(LiveListModule module) {
    this.module = module;
  }

  @Override
  public LiveListActivity get() {
    return provideActivity(module);
  }

  public static LiveListModule_ProvideActivityFactory create(LiveListModule module) {
    return new LiveListModule_ProvideActivityFactory(module);
  }

  public static LiveListActivity provideActivity(LiveListModule instance) {
    // The module hands back the activity it was built with, so a null passed to LiveListModule's
    // constructor becomes a NullPointerException with this message here.
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Adapts LiveModule.provideActivity to the Factory interface, so each get() returns the activity
 * the module holds.
 */
package com.qx.edu.online.pmodule.live;

import com.qx.edu.online.activity.live.LiveActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LiveModule_ProvideActivityFactory implements Factory<LiveActivity> {
  private final LiveModule module;

  public LiveModule_ProvideActivityFactory(LiveModule module) {
    this.module = module;
  }

  @Override
  public LiveActivity get() {
    return provideActivity(module);
  }

  public static LiveModule_ProvideActivityFactory create(LiveModule module) {
    return new LiveModule_ProvideActivityFactory(module);
  }

  public static LiveActivity provideActivity(LiveModule instance) {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module holds
    // a null activity, so null is never passed on to later injections.
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

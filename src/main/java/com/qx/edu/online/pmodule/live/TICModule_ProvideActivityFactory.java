/*
 * Adapts TICModule.provideActivity to the Factory interface, so each get() returns the activity
 * the module holds.
 */
package com.qx.edu.online.pmodule.live;

import com.qx.edu.online.activity.live.TICActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TICModule_ProvideActivityFactory implements Factory<TICActivity> {
  private final TICModule module;

  public TICModule_ProvideActivityFactory(TICModule module) {
    this.module = module;
  }

  @Override
  public TICActivity get() {
    return provideActivity(module);
  }

  public static TICModule_ProvideActivityFactory create(TICModule module) {
    return new TICModule_ProvideActivityFactory(module);
  }

  public static TICActivity provideActivity(TICModule instance) {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module holds
    // a null activity, so null is never passed on to later injections.
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

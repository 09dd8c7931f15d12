/*
 * Adapts TRTCLiveModule.provideActivity to the Factory interface, so each get() returns the one
 * activity instance the module was built with.
 */
package com.qx.edu.online.pmodule.live;

import com.qx.edu.online.activity.live.TRTCLiveActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TRTCLiveModule_ProvideActivityFactory implements Factory<TRTCLiveActivity> {
  private final TRTCLiveModule module;

  public TRTCLiveModule_ProvideActivityFactory(TRTCLiveModule module) {
    this.module = module;
  }

  @Override
  public TRTCLiveActivity get() {
    return provideActivity(module);
  }

  public static TRTCLiveModule_ProvideActivityFactory create(TRTCLiveModule module) {
    return new TRTCLiveModule_ProvideActivityFactory(module);
  }

  public static TRTCLiveActivity provideActivity(TRTCLiveModule instance) {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module holds
    // a null activity, so null is never passed on to later injections.
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

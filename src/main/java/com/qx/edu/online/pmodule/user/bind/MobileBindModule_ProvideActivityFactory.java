/*
 * Dagger Factory that supplies the MobileBindActivity held by a MobileBindModule; get() delegates
 * to the static provideActivity helper, which refuses to hand back null.
 */
package com.qx.edu.online.pmodule.user.bind;

import com.qx.edu.online.activity.user.bind.MobileBindActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MobileBindModule_ProvideActivityFactory 
    implements Factory<MobileBindActivity> {
  private final MobileBindModule module;
  
  public MobileBindModule_ProvideActivityFactory(MobileBindModule module) {
    this.module = module;
  }
  
  @Override
  public MobileBindActivity get() {
    return provideActivity(module);
  }
  
  public static MobileBindModule_ProvideActivityFactory create(MobileBindModule module) {
    return new MobileBindModule_ProvideActivityFactory(module);
  }
  
  /**
   * Works without a factory instance; if the module was constructed with a null activity,
   * checkNotNull throws a NullPointerException with the message below instead of returning null.
   */
  public static MobileBindActivity provideActivity(MobileBindModule instance) {
    return Preconditions.checkNotNull(
        instance.provideActivity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

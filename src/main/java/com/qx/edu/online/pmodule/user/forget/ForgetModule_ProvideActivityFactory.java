/*
 * Factory that lets Dagger obtain the ForgetActivity stored in a ForgetModule. Both get() and the
 * static helper go through a null check on the module's result.
 */
package com.qx.edu.online.pmodule.user.forget;

import com.qx.edu.online.activity.user.forget.ForgetActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ForgetModule_ProvideActivityFactory implements Factory<ForgetActivity> {
  private final ForgetModule module;
  
  public ForgetModule_ProvideActivityFactory(ForgetModule module) {
    this.module = module;
  }
  
  @Override
  public ForgetActivity get() {
    return provideActivity(module);
  }
  
  public static ForgetModule_ProvideActivityFactory create(ForgetModule module) {
    return new ForgetModule_ProvideActivityFactory(module);
  }
  
  /**
   * Static so it can be called without creating the factory; a null activity in the module makes
   * checkNotNull throw a NullPointerException carrying the message below.
   */
  public static ForgetActivity provideActivity(ForgetModule instance) {
    return Preconditions.checkNotNull(
        instance.provideActivity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

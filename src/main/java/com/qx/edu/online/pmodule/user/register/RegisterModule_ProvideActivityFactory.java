/*
 * Factory through which Dagger obtains the RegisterActivity stored in a RegisterModule. get()
 * calls the static provideActivity helper, and that helper throws instead of returning null.
 */
package com.qx.edu.online.pmodule.user.register;

import com.qx.edu.online.activity.user.register.RegisterActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterModule_ProvideActivityFactory implements Factory<RegisterActivity> {
  private final RegisterModule module;
  
  public RegisterModule_ProvideActivityFactory(RegisterModule module) {
    this.module = module;
  }
  
  @Override
  public RegisterActivity get() {
    return provideActivity(module);
  }
  
  public static RegisterModule_ProvideActivityFactory create(RegisterModule module) {
    return new RegisterModule_ProvideActivityFactory(module);
  }
  
  /**
   * Usable without building a factory. If the module was given a null activity, checkNotNull
   * throws a NullPointerException with the message below.
   */
  public static RegisterActivity provideActivity(RegisterModule instance) {
    return Preconditions.checkNotNull(
        instance.provideActivity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

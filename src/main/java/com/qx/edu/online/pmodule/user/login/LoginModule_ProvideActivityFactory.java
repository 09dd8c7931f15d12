/*
 * Dagger Factory returning the LoginActivity held by a LoginModule. get() routes through the
 * static provideActivity helper, which enforces a non-null result.
 */
package com.qx.edu.online.pmodule.user.login;

import com.qx.edu.online.activity.user.login.LoginActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProvideActivityFactory implements Factory<LoginActivity> {
  private final LoginModule module;
  
  public LoginModule_ProvideActivityFactory(LoginModule module) {
    this.module = module;
  }
  
  @Override
  public LoginActivity get() {
    return provideActivity(module);
  }
  
  public static LoginModule_ProvideActivityFactory create(LoginModule module) {
    return new LoginModule_ProvideActivityFactory(module);
  }
  
  /**
   * Needs no factory instance; when the module holds a null activity, checkNotNull throws
   * NullPointerException with the message below rather than returning null.
   */
  public static LoginActivity provideActivity(LoginModule instance) {
    return Preconditions.checkNotNull(
        instance.provideActivity(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

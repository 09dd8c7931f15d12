/*
 * Exposes UserModule.provideRetrofit as a Provider that has no dependencies of its own; get()
 * delegates to the static helper on every call.
 */
package com.qx.edu.online.model.module.user;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class UserModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final UserModule module;

  public UserModule_ProvideRetrofitFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(module);
  }

  public static UserModule_ProvideRetrofitFactory create(UserModule module) {
    return new UserModule_ProvideRetrofitFactory(module);
  }

  public static Retrofit provideRetrofit(UserModule instance) {
    // A null from RetrofitWrapper, passed on by the module, raises a NullPointerException with
    // this message rather than being returned.
    return Preconditions.checkNotNull(instance.provideRetrofit(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

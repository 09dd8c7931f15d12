/*
 * Exposes UserModule.provideIUserService as a Provider. Each get() pulls a Retrofit from the
 * stored provider and sends it through the static helper, which calls the module method and turns
 * a null result into an exception.
 */
package com.qx.edu.online.model.module.user;

import com.qx.edu.online.model.iservice.user.IUserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserModule_ProvideIUserServiceFactory implements Factory<IUserService> {
  private final UserModule module;

  private final Provider<Retrofit> retrofitProvider;

  public UserModule_ProvideIUserServiceFactory(UserModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IUserService get() {
    // The provider is consulted on every call, so the interface is not cached by this class.
    return provideIUserService(module, retrofitProvider.get());
  }

  public static UserModule_ProvideIUserServiceFactory create(UserModule module, Provider<Retrofit> retrofitProvider) {
    return new UserModule_ProvideIUserServiceFactory(module, retrofitProvider);
  }

  public static IUserService provideIUserService(UserModule instance, Retrofit retrofit) {
    // Throws a NullPointerException with this message when the module method returns null, so the
    // IUserService callers receive is not null.
    return Preconditions.checkNotNull(instance.provideIUserService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Exposes UserModule.provideISystemService as a Provider. The module and Retrofit provider are
 * fixed at construction, and each get() resolves a Retrofit and passes it through the static
 * helper, which calls the module and refuses a null result.
 */
package com.qx.edu.online.model.module.user;

import com.qx.edu.online.model.iservice.system.ISystemService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserModule_ProvideISystemServiceFactory implements Factory<ISystemService> {
  private final UserModule module;

  private final Provider<Retrofit> retrofitProvider;

  public UserModule_ProvideISystemServiceFactory(UserModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ISystemService get() {
    // Retrofit is resolved per call, so this factory holds no ISystemService between requests.
    return provideISystemService(module, retrofitProvider.get());
  }

  public static UserModule_ProvideISystemServiceFactory create(UserModule module, Provider<Retrofit> retrofitProvider) {
    return new UserModule_ProvideISystemServiceFactory(module, retrofitProvider);
  }

  public static ISystemService provideISystemService(UserModule instance, Retrofit retrofit) {
    // A null from the module method becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideISystemService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}

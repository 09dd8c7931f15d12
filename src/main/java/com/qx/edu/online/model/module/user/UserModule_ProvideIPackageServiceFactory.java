/*
 * Exposes UserModule.provideIPackageService as a Provider. get() resolves a Retrofit from the
 * stored provider on each call and routes it through the static helper, which invokes the module
 * and checks the result for null.
 */
package com.qx.edu.online.model.module.user;

import com.qx.edu.online.model.iservice.course.IPackageService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserModule_ProvideIPackageServiceFactory implements Factory<IPackageService> {
  private final UserModule module;

  private final Provider<Retrofit> retrofitProvider;

  public UserModule_ProvideIPackageServiceFactory(UserModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IPackageService get() {
    // No IPackageService is kept, so every call reaches the module and makes a fresh
    // retrofit.create call.
    return provideIPackageService(module, retrofitProvider.get());
  }

  public static UserModule_ProvideIPackageServiceFactory create(UserModule module, Provider<Retrofit> retrofitProvider) {
    return new UserModule_ProvideIPackageServiceFactory(module, retrofitProvider);
  }

  public static IPackageService provideIPackageService(UserModule instance, Retrofit retrofit) {
    // If the module returns null, this throws a NullPointerException carrying the message below
    // rather than returning null.
    return Preconditions.checkNotNull(instance.provideIPackageService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Exposes UserModule.provideICourseService as a Provider. Each get() asks the Retrofit provider
 * for a Retrofit and passes it, with the held module, to the static helper, which calls the module
 * method and rejects a null result.
 */
package com.qx.edu.online.model.module.user;

import com.qx.edu.online.model.iservice.course.ICourseService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserModule_ProvideICourseServiceFactory implements Factory<ICourseService> {
  private final UserModule module;

  private final Provider<Retrofit> retrofitProvider;

  public UserModule_ProvideICourseServiceFactory(UserModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ICourseService get() {
    // The Retrofit provider is queried on every call, and nothing is stored here between calls.
    return provideICourseService(module, retrofitProvider.get());
  }

  public static UserModule_ProvideICourseServiceFactory create(UserModule module, Provider<Retrofit> retrofitProvider) {
    return new UserModule_ProvideICourseServiceFactory(module, retrofitProvider);
  }

  public static ICourseService provideICourseService(UserModule instance, Retrofit retrofit) {
    // A null from the module method raises a NullPointerException with this message instead of
    // being handed to the injection site.
    return Preconditions.checkNotNull(instance.provideICourseService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}

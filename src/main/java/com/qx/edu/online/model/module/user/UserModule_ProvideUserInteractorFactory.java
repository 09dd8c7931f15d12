/*
 * Builds a UserInteractor on demand by pulling one instance from each of four service providers
 * and handing them to UserModule.provideUserInteractor. The module and providers are fixed at
 * construction, and get() resolves all four dependencies again on every call. The static create
 * and provideUserInteractor methods let callers either build the factory or call the module
 * directly with services they have already resolved.
 */
package com.qx.edu.online.model.module.user;

import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.model.iservice.course.ICourseService;
import com.qx.edu.online.model.iservice.course.IPackageService;
import com.qx.edu.online.model.iservice.system.ISystemService;
import com.qx.edu.online.model.iservice.user.IUserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideUserInteractorFactory implements Factory<UserInteractor> {
  private final UserModule module;

  private final Provider<IUserService> iUserServiceProvider;

  private final Provider<ISystemService> iSystemServiceProvider;

  private final Provider<ICourseService> iCourseServiceProvider;

  private final Provider<IPackageService> iPackageServiceProvider;

  /**
   * Stores the providers without resolving them, so no service is created until get() runs.
   */
  public UserModule_ProvideUserInteractorFactory(UserModule module,
      Provider<IUserService> iUserServiceProvider,
      Provider<ISystemService> iSystemServiceProvider,
      Provider<ICourseService> iCourseServiceProvider,
      Provider<IPackageService> iPackageServiceProvider) {
    this.module = module;
    this.iUserServiceProvider = iUserServiceProvider;
    this.iSystemServiceProvider = iSystemServiceProvider;
    this.iCourseServiceProvider = iCourseServiceProvider;
    this.iPackageServiceProvider = iPackageServiceProvider;
  }

  @Override
  public UserInteractor get() {
    // The four providers are resolved left to right in user, system, course, package order. This
    // is also the order that the module method and the UserInteractorImpl constructor expect.
    return provideUserInteractor(module, iUserServiceProvider.get(), iSystemServiceProvider.get(), iCourseServiceProvider.get(), iPackageServiceProvider.get());
  }

  public static UserModule_ProvideUserInteractorFactory create(UserModule module,
      Provider<IUserService> iUserServiceProvider, Provider<ISystemService> iSystemServiceProvider,
      Provider<ICourseService> iCourseServiceProvider,
      Provider<IPackageService> iPackageServiceProvider) {
    return new UserModule_ProvideUserInteractorFactory(module, iUserServiceProvider, iSystemServiceProvider, iCourseServiceProvider, iPackageServiceProvider);
  }

  public static UserInteractor provideUserInteractor(UserModule instance,
      IUserService iUserService, ISystemService iSystemService, ICourseService iCourseService,
      IPackageService iPackageService) {
    // A null from the module method is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideUserInteractor(iUserService, iSystemService, iCourseService, iPackageService), "Cannot return null from a non-@Nullable @Provides method");
  }
}

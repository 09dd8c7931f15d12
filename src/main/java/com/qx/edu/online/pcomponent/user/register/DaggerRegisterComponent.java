/*
 * Wires RegisterActivity to its RegisterPresenter. Providers run from the UserModule Retrofit
 * through four service interfaces to a UserInteractor. The RegisterModule presenter method then
 * combines that interactor with the activity RegisterModule supplies. builder() collects
 * RegisterModule, AppComponent and optionally UserModule; build() validates them and constructs
 * the component, whose constructor links the providers once through initialize(). Because the
 * presenter provider caches its result, inject() and getPresenter() always deal with the same
 * RegisterPresenter for a given component.
 */
package com.qx.edu.online.pcomponent.user.register;

import com.qx.edu.online.activity.user.register.RegisterActivity;
import com.qx.edu.online.activity.user.register.RegisterActivity_MembersInjector;
import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.model.iservice.course.ICourseService;
import com.qx.edu.online.model.iservice.course.IPackageService;
import com.qx.edu.online.model.iservice.system.ISystemService;
import com.qx.edu.online.model.iservice.user.IUserService;
import com.qx.edu.online.model.module.user.UserModule;
import com.qx.edu.online.model.module.user.UserModule_ProvideICourseServiceFactory;
import com.qx.edu.online.model.module.user.UserModule_ProvideIPackageServiceFactory;
import com.qx.edu.online.model.module.user.UserModule_ProvideISystemServiceFactory;
import com.qx.edu.online.model.module.user.UserModule_ProvideIUserServiceFactory;
import com.qx.edu.online.model.module.user.UserModule_ProvideRetrofitFactory;
import com.qx.edu.online.model.module.user.UserModule_ProvideUserInteractorFactory;
import com.qx.edu.online.pmodule.user.register.RegisterModule;
import com.qx.edu.online.pmodule.user.register.RegisterModule_ProvideActivityFactory;
import com.qx.edu.online.pmodule.user.register.RegisterModule_ProvidePresenterFactory;
import com.qx.edu.online.presenter.presenter.user.register.RegisterPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
public final class DaggerRegisterComponent implements RegisterComponent {
  /**
   * Cached through DoubleCheck: the RegisterModule activity method is called once, on the first
   * get(), and its result is reused.
   */
  private Provider<RegisterActivity> provideActivityProvider;

  /**
   * Uncached: every get() re-invokes the UserModule Retrofit method, and each of the four service
   * providers makes its own call.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<IUserService> provideIUserServiceProvider;

  private Provider<ISystemService> provideISystemServiceProvider;

  private Provider<ICourseService> provideICourseServiceProvider;

  private Provider<IPackageService> provideIPackageServiceProvider;

  /**
   * Unscoped, so any direct get() would build a new UserInteractor; here it is only pulled by the
   * cached presenter provider.
   */
  private Provider<UserInteractor> provideUserInteractorProvider;

  /**
   * Memoized presenter provider shared by inject() and getPresenter(); whichever runs first
   * triggers construction of the presenter.
   */
  private Provider<RegisterPresenter> providePresenterProvider;

  private DaggerRegisterComponent(
      RegisterModule registerModuleParam,
      UserModule userModuleParam,
      AppComponent appComponentParam) {
    initialize(registerModuleParam, userModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order follows the dependency chain, because create() captures the current value of
   * each provider field. Moving a line above the one that sets its input would pass null into that
   * factory.
   */
  private void initialize(
      final RegisterModule registerModuleParam,
      final UserModule userModuleParam,
      final AppComponent appComponentParam) {
    this.provideActivityProvider =
        DoubleCheck.provider(RegisterModule_ProvideActivityFactory.create(registerModuleParam));
    this.provideRetrofitProvider = UserModule_ProvideRetrofitFactory.create(userModuleParam);
    this.provideIUserServiceProvider =
        UserModule_ProvideIUserServiceFactory.create(userModuleParam, provideRetrofitProvider);
    this.provideISystemServiceProvider =
        UserModule_ProvideISystemServiceFactory.create(userModuleParam, provideRetrofitProvider);
    this.provideICourseServiceProvider =
        UserModule_ProvideICourseServiceFactory.create(userModuleParam, provideRetrofitProvider);
    this.provideIPackageServiceProvider =
        UserModule_ProvideIPackageServiceFactory.create(userModuleParam, provideRetrofitProvider);
    this.provideUserInteractorProvider =
        UserModule_ProvideUserInteractorFactory.create(
            userModuleParam,
            provideIUserServiceProvider,
            provideISystemServiceProvider,
            provideICourseServiceProvider,
            provideIPackageServiceProvider);
    // The RegisterModule presenter method runs lazily on the first get(). It receives the cached
    // RegisterActivity and a freshly built UserInteractor, and the result is stored for all later
    // calls.
    this.providePresenterProvider =
        DoubleCheck.provider(
            RegisterModule_ProvidePresenterFactory.create(
                registerModuleParam, provideActivityProvider, provideUserInteractorProvider));
  }

  @Override
  public RegisterActivity inject(RegisterActivity activity) {
    return injectRegisterActivity(activity);
  }

  @Override
  public RegisterPresenter getPresenter() {
    return providePresenterProvider.get();
  }

  /**
   * Delegates to the members injector to set mPresenter from the cached provider, then returns the
   * same activity object.
   */
  private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
    RegisterActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  /**
   * Each setter wraps its argument in checkNotNull, so passing null fails right away with a
   * NullPointerException instead of at build().
   */
  public static final class Builder {
    private RegisterModule registerModule;

    private UserModule userModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder registerModule(RegisterModule registerModule) {
      this.registerModule = Preconditions.checkNotNull(registerModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Required inputs are registerModule and appComponent; if either is unset,
     * checkBuilderRequirement throws IllegalStateException before any provider exists.
     */
    public RegisterComponent build() {
      Preconditions.checkBuilderRequirement(registerModule, RegisterModule.class);
      // Only UserModule is optional; when absent, a default instance from its no-argument
      // constructor is created.
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerRegisterComponent(registerModule, userModule, appComponent);
    }
  }
}

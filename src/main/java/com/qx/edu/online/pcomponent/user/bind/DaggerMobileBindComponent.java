/*
 * Implements MobileBindComponent with providers wired once during construction. Retrofit flows
 * into the user, system, course and package service providers, and these into a UserInteractor
 * provider. The interactor, together with the cached MobileBindActivity provider, goes into a
 * cached MobileBindPresenter provider. Builder is the only way in and requires MobileBindModule
 * and AppComponent, defaulting UserModule. Because inject and getPresenter share the cached
 * presenter provider, one component instance always exposes one presenter.
 */
package com.qx.edu.online.pcomponent.user.bind;

import com.qx.edu.online.activity.user.bind.MobileBindActivity;
import com.qx.edu.online.activity.user.bind.MobileBindActivity_MembersInjector;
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
import com.qx.edu.online.pmodule.user.bind.MobileBindModule;
import com.qx.edu.online.pmodule.user.bind.MobileBindModule_ProvideActivityFactory;
import com.qx.edu.online.pmodule.user.bind.MobileBindModule_ProvidePresenterFactory;
import com.qx.edu.online.presenter.presenter.user.bind.MobileBindPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerMobileBindComponent implements MobileBindComponent {
  /**
   * DoubleCheck-wrapped, so the activity from the module is fetched once and reused for the
   * presenter.
   */
  private Provider<MobileBindActivity> provideActivityProvider;

  /**
   * Unscoped: all four service factories take this provider, and each of their gets calls the
   * module's Retrofit method again.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<IUserService> provideIUserServiceProvider;

  private Provider<ISystemService> provideISystemServiceProvider;

  private Provider<ICourseService> provideICourseServiceProvider;

  private Provider<IPackageService> provideIPackageServiceProvider;

  private Provider<UserInteractor> provideUserInteractorProvider;

  private Provider<MobileBindPresenter> providePresenterProvider;

  private DaggerMobileBindComponent(
      MobileBindModule mobileBindModuleParam,
      UserModule userModuleParam,
      AppComponent appComponentParam) {
    initialize(mobileBindModuleParam, userModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final MobileBindModule mobileBindModuleParam,
      final UserModule userModuleParam,
      final AppComponent appComponentParam) {
    // Assignments follow dependency order; a factory created before the provider it reads would
    // capture null and fail when first resolved.
    this.provideActivityProvider =
        DoubleCheck.provider(
            MobileBindModule_ProvideActivityFactory.create(mobileBindModuleParam));
    this.provideRetrofitProvider = UserModule_ProvideRetrofitFactory.create(userModuleParam);
    this.provideIUserServiceProvider =
        UserModule_ProvideIUserServiceFactory.create(userModuleParam, provideRetrofitProvider);
    this.provideISystemServiceProvider =
        UserModule_ProvideISystemServiceFactory.create(userModuleParam, provideRetrofitProvider);
    this.provideICourseServiceProvider =
        UserModule_ProvideICourseServiceFactory.create(userModuleParam, provideRetrofitProvider);
    this.provideIPackageServiceProvider =
        UserModule_ProvideIPackageServiceFactory.create(userModuleParam, provideRetrofitProvider);
    // Built from the module plus four service providers. Being unscoped, each resolution
    // re-fetches every service, but the cached presenter means it normally happens once per
    // component.
    this.provideUserInteractorProvider =
        UserModule_ProvideUserInteractorFactory.create(
            userModuleParam,
            provideIUserServiceProvider,
            provideISystemServiceProvider,
            provideICourseServiceProvider,
            provideIPackageServiceProvider);
    // The first get() creates the presenter from the module, the activity and the interactor.
    // DoubleCheck then returns that object on every later call, from any thread.
    this.providePresenterProvider =
        DoubleCheck.provider(
            MobileBindModule_ProvidePresenterFactory.create(
                mobileBindModuleParam, provideActivityProvider, provideUserInteractorProvider));
  }

  @Override
  public MobileBindActivity inject(MobileBindActivity bindActivity) {
    // The argument itself is returned once its presenter is set; no new activity is created.
    return injectMobileBindActivity(bindActivity);
  }

  @Override
  public MobileBindPresenter getPresenter() {
    // Reads the same memoized provider used during injection, so this is the presenter the
    // activity already holds, or the one it will get.
    return providePresenterProvider.get();
  }

  private MobileBindActivity injectMobileBindActivity(MobileBindActivity instance) {
    // Stores the cached presenter in the activity's mPresenter member via the generated members
    // injector.
    MobileBindActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private MobileBindModule mobileBindModule;

    private UserModule userModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder mobileBindModule(MobileBindModule mobileBindModule) {
      // Rejects null immediately with NullPointerException, so an unset field in build() always
      // means the setter was never called.
      this.mobileBindModule = Preconditions.checkNotNull(mobileBindModule);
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
     * Checks fields in a fixed order: a missing MobileBindModule throws IllegalStateException, a
     * missing UserModule becomes new UserModule(), and a missing AppComponent throws. For example,
     * builder().mobileBindModule(m).build() fails with the AppComponent name in the message.
     */
    public MobileBindComponent build() {
      if (mobileBindModule == null) {
        throw new IllegalStateException(
            MobileBindModule.class.getCanonicalName() + " must be set");
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMobileBindComponent(mobileBindModule, userModule, appComponent);
    }
  }
}

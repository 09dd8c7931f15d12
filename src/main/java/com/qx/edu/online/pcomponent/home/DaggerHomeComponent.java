/*
 * Builds the home fragment's presenter from a fixed chain of providers and hands out one cached
 * copy of it. The builder collects the modules. initialize links one Retrofit provider to four
 * service providers, feeds those services into the user interactor, and passes the interactor and
 * the fragment to the presenter factory. Both inject and getPresenter read the same memoized
 * presenter provider, so the presenter placed in the fragment is the one getPresenter returns.
 * Instances come only from Builder.build(), because the constructor is private.
 */
package com.qx.edu.online.pcomponent.home;

import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.fragment.main.HomeFragment;
import com.qx.edu.online.fragment.main.HomeFragment_MembersInjector;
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
import com.qx.edu.online.pmodule.home.HomeModule;
import com.qx.edu.online.pmodule.home.HomeModule_ProvideActivityFactory;
import com.qx.edu.online.pmodule.home.HomeModule_ProvidePresenterFactory;
import com.qx.edu.online.presenter.presenter.main.home.HomePresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerHomeComponent implements HomeComponent {
  // Memoized, so the module's fragment is fetched at most once for the whole life of this
  // component.
  private Provider<HomeFragment> provideActivityProvider;

  // Not cached here; each get() made by a dependent service provider goes back to the module's
  // Retrofit factory.
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<IUserService> provideIUserServiceProvider;

  private Provider<ISystemService> provideISystemServiceProvider;

  private Provider<ICourseService> provideICourseServiceProvider;

  private Provider<IPackageService> provideIPackageServiceProvider;

  // Unscoped, but in practice it is pulled once, when the cached presenter is first built.
  private Provider<UserInteractor> provideUserInteractorProvider;

  // Memoized; both public methods read this one provider.
  private Provider<HomePresenter> providePresenterProvider;

  private DaggerHomeComponent(
      HomeModule homeModuleParam,
      UserModule userModuleParam,
      AppComponent appComponentParam) {
    initialize(homeModuleParam, userModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Providers are assigned in dependency order because each factory keeps the provider objects it
  // receives; a field assigned after the factory that uses it would leave that factory holding
  // null. No provider is asked for a value here, so no module method runs until the first inject
  // or getPresenter call.
  private void initialize(
      final HomeModule homeModuleParam,
      final UserModule userModuleParam,
      final AppComponent appComponentParam) {
    this.provideActivityProvider =
        DoubleCheck.provider(HomeModule_ProvideActivityFactory.create(homeModuleParam));
    this.provideRetrofitProvider =
        UserModule_ProvideRetrofitFactory.create(userModuleParam);
    // The user, system, course and package service providers all share the one Retrofit provider
    // above.
    this.provideIUserServiceProvider =
        UserModule_ProvideIUserServiceFactory.create(
            userModuleParam, this.provideRetrofitProvider);
    this.provideISystemServiceProvider =
        UserModule_ProvideISystemServiceFactory.create(
            userModuleParam, this.provideRetrofitProvider);
    this.provideICourseServiceProvider =
        UserModule_ProvideICourseServiceFactory.create(
            userModuleParam, this.provideRetrofitProvider);
    this.provideIPackageServiceProvider =
        UserModule_ProvideIPackageServiceFactory.create(
            userModuleParam, this.provideRetrofitProvider);
    this.provideUserInteractorProvider =
        UserModule_ProvideUserInteractorFactory.create(
            userModuleParam,
            provideIUserServiceProvider,
            provideISystemServiceProvider,
            provideICourseServiceProvider,
            provideIPackageServiceProvider);
    // DoubleCheck keeps the first presenter it creates, so every later get() returns that same
    // instance.
    this.providePresenterProvider =
        DoubleCheck.provider(
            HomeModule_ProvidePresenterFactory.create(
                homeModuleParam, provideActivityProvider, provideUserInteractorProvider));
  }

  // Sets the fragment's presenter field and returns the same fragment object, which lets the call
  // be chained.
  @Override
  public HomeFragment inject(HomeFragment mainFragment) {
    return injectHomeFragment(mainFragment);
  }

  // Returns the cached presenter; calling it before or after inject gives the same object.
  @Override
  public HomePresenter getPresenter() {
    return providePresenterProvider.get();
  }

  // The first get() here builds the whole chain: fragment, Retrofit, the four services, the
  // interactor, then the presenter.
  private HomeFragment injectHomeFragment(HomeFragment instance) {
    HomeFragment_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  // Holds the modules until build(); homeModule and appComponent are required, and userModule
  // falls back to a new UserModule.
  public static final class Builder {
    private HomeModule homeModule;

    private UserModule userModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException, instead of failing later in build().
     */
    public Builder homeModule(HomeModule homeModule) {
      this.homeModule = Preconditions.checkNotNull(homeModule);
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
     * Throws IllegalStateException naming the missing class if homeModule or appComponent was
     * never set. Calling build twice gives two components that share module objects but each cache
     * their own presenter.
     */
    public HomeComponent build() {
      Preconditions.checkBuilderRequirement(homeModule, HomeModule.class);
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerHomeComponent(homeModule, userModule, appComponent);
    }
  }
}

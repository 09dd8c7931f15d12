/*
 * Assembles LoginActivity's dependencies. The UserModule's Retrofit feeds four service providers,
 * these feed the UserInteractor provider, and that, with the activity provided by LoginModule,
 * feeds the LoginPresenter provider. A caller obtains a Builder, sets LoginModule and AppComponent
 * (UserModule is optional), and calls build(), which links every provider once in initialize().
 * inject() and getPresenter() then draw on one memoized presenter provider, so they agree on a
 * single LoginPresenter per component.
 */
package com.qx.edu.online.pcomponent.user.login;

import com.qx.edu.online.activity.user.login.LoginActivity;
import com.qx.edu.online.activity.user.login.LoginActivity_MembersInjector;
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
import com.qx.edu.online.pmodule.user.login.LoginModule;
import com.qx.edu.online.pmodule.user.login.LoginModule_ProvideActivityFactory;
import com.qx.edu.online.pmodule.user.login.LoginModule_ProvidePresenterFactory;
import com.qx.edu.online.presenter.presenter.user.login.LoginPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
public final class DaggerLoginComponent implements LoginComponent {
  /**
   * DoubleCheck memoizes the LoginModule activity method, so it runs on the first get() only.
   */
  private Provider<LoginActivity> provideActivityProvider;

  /**
   * Plain factory with no caching: each service provider below pulls its own get(), which calls
   * the UserModule Retrofit method every time.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<IUserService> provideIUserServiceProvider;

  private Provider<ISystemService> provideISystemServiceProvider;

  private Provider<ICourseService> provideICourseServiceProvider;

  private Provider<IPackageService> provideIPackageServiceProvider;

  /**
   * Also unscoped, but it is only reached while the cached presenter provider is computing, so in
   * practice one interactor is assembled per component.
   */
  private Provider<UserInteractor> provideUserInteractorProvider;

  private Provider<LoginPresenter> providePresenterProvider;

  private DaggerLoginComponent(
      LoginModule loginModuleParam,
      UserModule userModuleParam,
      AppComponent appComponentParam) {
    initialize(loginModuleParam, userModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create() call stores the providers it receives, so the fields must be filled in
   * dependency order: Retrofit first, then the services, the interactor and the presenter last.
   */
  private void initialize(
      final LoginModule loginModuleParam,
      final UserModule userModuleParam,
      final AppComponent appComponentParam) {
    this.provideActivityProvider =
        DoubleCheck.provider(LoginModule_ProvideActivityFactory.create(loginModuleParam));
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
    // On first get(), DoubleCheck calls the LoginModule presenter method with the cached
    // LoginActivity and a new UserInteractor. It then returns that stored presenter on every later
    // call from inject() or getPresenter().
    this.providePresenterProvider =
        DoubleCheck.provider(
            LoginModule_ProvidePresenterFactory.create(
                loginModuleParam, provideActivityProvider, provideUserInteractorProvider));
  }

  @Override
  public LoginActivity inject(LoginActivity activity) {
    return injectLoginActivity(activity);
  }

  @Override
  public LoginPresenter getPresenter() {
    return providePresenterProvider.get();
  }

  /**
   * Writes the cached presenter into the activity's mPresenter field and hands the activity back,
   * so inject returns its own argument.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  /**
   * Holds the component's inputs until build(). The setters throw NullPointerException on null and
   * return this for chaining.
   */
  public static final class Builder {
    private LoginModule loginModule;

    private UserModule userModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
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
     * checkBuilderRequirement throws IllegalStateException if loginModule or appComponent was
     * never set; userModule alone gets a default.
     */
    public LoginComponent build() {
      Preconditions.checkBuilderRequirement(loginModule, LoginModule.class);
      // Without a supplied UserModule, a new one built with its no-argument constructor is used.
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerLoginComponent(loginModule, userModule, appComponent);
    }
  }
}

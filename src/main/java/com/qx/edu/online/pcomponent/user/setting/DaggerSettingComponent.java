/*
 * Dagger-generated component that wires the settings screen by building a provider graph once, at
 * construction. A Retrofit provider feeds four service providers, those feed a user interactor
 * provider, and that plus the activity provider feed the presenter provider. The activity and
 * presenter providers are wrapped in DoubleCheck, so one component instance hands out a single
 * activity and a single presenter, while the Retrofit, service and interactor factories create new
 * objects on each get(). Callers obtain it through builder(), set the setting module and app
 * component, then call build() before using inject or getPresenter.
 */
package com.qx.edu.online.pcomponent.user.setting;

import com.qx.edu.online.activity.user.setting.SettingActivity;
import com.qx.edu.online.activity.user.setting.SettingActivity_MembersInjector;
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
import com.qx.edu.online.pmodule.user.setting.SettingModule;
import com.qx.edu.online.pmodule.user.setting.SettingModule_ProvideActivityFactory;
import com.qx.edu.online.pmodule.user.setting.SettingModule_ProvidePresenterFactory;
import com.qx.edu.online.presenter.presenter.user.setting.SettingPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerSettingComponent implements SettingComponent {
  /**
   * Wrapped in DoubleCheck, so the first get() asks the setting module and every later get()
   * returns that same activity.
   */
  private Provider<SettingActivity> provideActivityProvider;

  /**
   * Unscoped, so each get() calls the user module's Retrofit factory again instead of reusing an
   * earlier result.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<IUserService> provideIUserServiceProvider;

  private Provider<ISystemService> provideISystemServiceProvider;

  private Provider<ICourseService> provideICourseServiceProvider;

  private Provider<IPackageService> provideIPackageServiceProvider;

  /**
   * Unscoped, so each get() pulls all four services and builds a new interactor; because the
   * presenter is cached, this happens once per component here.
   */
  private Provider<UserInteractor> provideUserInteractorProvider;

  /**
   * Cached: the first get() builds the presenter from the activity and interactor providers, and
   * later calls return that object, so inject and getPresenter share one presenter.
   */
  private Provider<SettingPresenter> providePresenterProvider;

  private DaggerSettingComponent(
      SettingModule settingModuleParam,
      UserModule userModuleParam,
      AppComponent appComponentParam) {
    // Runs inside the constructor, so every provider field is set before any inject or
    // getPresenter call can reach it.
    initialize(settingModuleParam, userModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final SettingModule settingModuleParam,
      final UserModule userModuleParam,
      final AppComponent appComponentParam) {
    // Order matters: each provider is assigned before any later line reads it as an argument, so
    // moving, say, the presenter line above the interactor line would pass null into the presenter
    // factory and fail on the first get().
    this.provideActivityProvider =
        DoubleCheck.provider(SettingModule_ProvideActivityFactory.create(settingModuleParam));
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
    this.providePresenterProvider =
        DoubleCheck.provider(
            SettingModule_ProvidePresenterFactory.create(
                settingModuleParam, provideActivityProvider, provideUserInteractorProvider));
  }

  @Override
  public SettingActivity inject(SettingActivity arg0) {
    // Returns the same activity object it was given, after its presenter member has been filled.
    return injectSettingActivity(arg0);
  }

  @Override
  public SettingPresenter getPresenter() {
    // Returns the cached presenter, the same object that inject placed into the activity.
    return providePresenterProvider.get();
  }

  private SettingActivity injectSettingActivity(SettingActivity instance) {
    // The generated members injector writes the cached presenter into the activity's mPresenter
    // member; calling inject twice sets the same presenter again.
    SettingActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  /**
   * Each setter rejects null at once through checkNotNull, and build() checks which modules were
   * never set.
   */
  public static final class Builder {
    private SettingModule settingModule;

    private UserModule userModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder settingModule(SettingModule settingModule) {
      this.settingModule = Preconditions.checkNotNull(settingModule);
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

    public SettingComponent build() {
      if (settingModule == null) {
        // The setting module has no fallback, so building without settingModule(...) throws here.
        throw new IllegalStateException(SettingModule.class.getCanonicalName() + " must be set");
      }
      if (userModule == null) {
        // The user module is optional: builder().settingModule(m).appComponent(a).build() gets a
        // fresh UserModule from its no-arg constructor.
        this.userModule = new UserModule();
      }
      if (appComponent == null) {
        // The app component is also required and has no fallback, so omitting it throws.
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSettingComponent(settingModule, userModule, appComponent);
    }
  }
}

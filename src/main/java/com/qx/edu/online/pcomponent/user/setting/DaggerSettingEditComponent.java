/*
 * Dagger-generated component that wires the settings edit screen. On construction it builds a
 * provider chain in which Retrofit feeds four services, the services feed a user interactor, and
 * the interactor plus the edit activity feed the presenter. Only the activity and presenter
 * providers are wrapped in DoubleCheck, so each component keeps one of each, while the other
 * factories create new objects on every get(). The order of use is builder(), then
 * settingEditModule and appComponent, then build(), and only after that inject or getPresenter.
 */
package com.qx.edu.online.pcomponent.user.setting;

import com.qx.edu.online.activity.user.setting.SettingEditActivity;
import com.qx.edu.online.activity.user.setting.SettingEditActivity_MembersInjector;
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
import com.qx.edu.online.pmodule.user.setting.SettingEditModule;
import com.qx.edu.online.pmodule.user.setting.SettingEditModule_ProvideActivityFactory;
import com.qx.edu.online.pmodule.user.setting.SettingEditModule_ProvidePresenterFactory;
import com.qx.edu.online.presenter.presenter.user.setting.SettingEditPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerSettingEditComponent implements SettingEditComponent {
  /**
   * DoubleCheck wrapper: it calls the edit module once, then always returns that activity.
   */
  private Provider<SettingEditActivity> provideActivityProvider;

  /**
   * Not cached, so each get() goes back to the user module's Retrofit factory.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<IUserService> provideIUserServiceProvider;

  private Provider<ISystemService> provideISystemServiceProvider;

  private Provider<ICourseService> provideICourseServiceProvider;

  private Provider<IPackageService> provideIPackageServiceProvider;

  /**
   * Not cached, so each get() gathers the four services and makes a new interactor; the cached
   * presenter limits this to one call per component.
   */
  private Provider<UserInteractor> provideUserInteractorProvider;

  /**
   * The first get() creates the presenter and later get() calls reuse it, so inject and
   * getPresenter see one object.
   */
  private Provider<SettingEditPresenter> providePresenterProvider;

  private DaggerSettingEditComponent(
      SettingEditModule settingEditModuleParam,
      UserModule userModuleParam,
      AppComponent appComponentParam) {
    // Called from the constructor so that no provider field is still null when a public method
    // runs.
    initialize(settingEditModuleParam, userModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final SettingEditModule settingEditModuleParam,
      final UserModule userModuleParam,
      final AppComponent appComponentParam) {
    // Each provider must be assigned before a later line passes it on; if a dependent line ran
    // first, it would capture a null provider and fail only when get() is called.
    this.provideActivityProvider =
        DoubleCheck.provider(
            SettingEditModule_ProvideActivityFactory.create(settingEditModuleParam));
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
            SettingEditModule_ProvidePresenterFactory.create(
                settingEditModuleParam, provideActivityProvider, provideUserInteractorProvider));
  }

  @Override
  public SettingEditActivity inject(SettingEditActivity arg0) {
    // Hands back the activity it received, with its presenter member already set.
    return injectSettingEditActivity(arg0);
  }

  @Override
  public SettingEditPresenter getPresenter() {
    // Same presenter instance as the one injected into the activity.
    return providePresenterProvider.get();
  }

  private SettingEditActivity injectSettingEditActivity(SettingEditActivity instance) {
    // Through the generated members injector, the cached presenter is written into mPresenter, so
    // repeated injects assign the identical presenter.
    SettingEditActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  /**
   * The setters throw on null immediately, and build() then checks that the required pieces are
   * present.
   */
  public static final class Builder {
    private SettingEditModule settingEditModule;

    private UserModule userModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder settingEditModule(SettingEditModule settingEditModule) {
      this.settingEditModule = Preconditions.checkNotNull(settingEditModule);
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

    public SettingEditComponent build() {
      // No default exists for the edit module, so omitting settingEditModule(...) fails here.
      if (settingEditModule == null) {
        throw new IllegalStateException(
            SettingEditModule.class.getCanonicalName() + " must be set");
      }
      if (userModule == null) {
        // The user module can be left unset: build() then creates new UserModule(), so only the
        // edit module and app component are required.
        this.userModule = new UserModule();
      }
      if (appComponent == null) {
        // Without appComponent(...), build() stops here with IllegalStateException.
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSettingEditComponent(settingEditModule, userModule, appComponent);
    }
  }
}

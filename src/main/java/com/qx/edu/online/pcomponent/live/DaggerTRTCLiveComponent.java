/*
 * Wires the TRTC live activity's presenter through a chain of providers and keeps one cached
 * presenter per component. The builder needs a TRTC live module and an app component; the user
 * module is optional and defaults to a new one. initialize connects Retrofit to four service
 * providers, feeds them into the user interactor, and combines that interactor with the activity
 * in the presenter factory. inject and getPresenter both read the same memoized presenter
 * provider, so they always agree on the presenter instance.
 */
package com.qx.edu.online.pcomponent.live;

import com.qx.edu.online.activity.live.TRTCLiveActivity;
import com.qx.edu.online.activity.live.TRTCLiveActivity_MembersInjector;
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
import com.qx.edu.online.pmodule.live.TRTCLiveModule;
import com.qx.edu.online.pmodule.live.TRTCLiveModule_ProvideActivityFactory;
import com.qx.edu.online.pmodule.live.TRTCLiveModule_ProvidePresenterFactory;
import com.qx.edu.online.presenter.presenter.live.TRTCLivePresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerTRTCLiveComponent implements TRTCLiveComponent {
  // Memoized through DoubleCheck, so the module supplies the activity at most once.
  private Provider<TRTCLiveActivity> provideActivityProvider;

  // Unscoped; each service provider's get() goes back to the module's Retrofit factory.
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<IUserService> provideIUserServiceProvider;

  private Provider<ISystemService> provideISystemServiceProvider;

  private Provider<ICourseService> provideICourseServiceProvider;

  private Provider<IPackageService> provideIPackageServiceProvider;

  // Takes the four service providers; it is asked for a value only when the presenter is first
  // built.
  private Provider<UserInteractor> provideUserInteractorProvider;

  // Memoized presenter provider that both inject and getPresenter use.
  private Provider<TRTCLivePresenter> providePresenterProvider;

  private DaggerTRTCLiveComponent(
      TRTCLiveModule tRTCLiveModuleParam,
      UserModule userModuleParam,
      AppComponent appComponentParam) {
    initialize(tRTCLiveModuleParam, userModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Each factory keeps the provider objects passed to it, so providers must be assigned before
  // anything that depends on them; otherwise a factory would hold a null field. Construction of
  // real objects waits until the first get().
  private void initialize(
      final TRTCLiveModule tRTCLiveModuleParam,
      final UserModule userModuleParam,
      final AppComponent appComponentParam) {
    this.provideActivityProvider =
        DoubleCheck.provider(TRTCLiveModule_ProvideActivityFactory.create(tRTCLiveModuleParam));
    this.provideRetrofitProvider =
        UserModule_ProvideRetrofitFactory.create(userModuleParam);
    // The user, system, course and package service providers are each built on the same module and
    // Retrofit provider.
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
    // DoubleCheck stores the first presenter created, making later get() calls return the same
    // instance.
    this.providePresenterProvider =
        DoubleCheck.provider(
            TRTCLiveModule_ProvidePresenterFactory.create(
                tRTCLiveModuleParam, provideActivityProvider, provideUserInteractorProvider));
  }

  // Sets the activity's presenter field to the cached presenter and returns the same activity
  // object.
  @Override
  public TRTCLiveActivity inject(TRTCLiveActivity trtcLiveActivity) {
    return injectTRTCLiveActivity(trtcLiveActivity);
  }

  // Returns the presenter the activity receives through inject; call order does not change which
  // instance you get.
  @Override
  public TRTCLivePresenter getPresenter() {
    return providePresenterProvider.get();
  }

  // The first get() triggers creation of the activity, Retrofit, the services and the interactor
  // before the presenter itself.
  private TRTCLiveActivity injectTRTCLiveActivity(TRTCLiveActivity instance) {
    TRTCLiveActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  // tRTCLiveModule and appComponent are required; build() supplies a fresh UserModule when none
  // was given.
  public static final class Builder {
    private TRTCLiveModule tRTCLiveModule;

    private UserModule userModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A null module raises NullPointerException at the moment of the call.
     */
    public Builder tRTCLiveModule(TRTCLiveModule tRTCLiveModule) {
      this.tRTCLiveModule = Preconditions.checkNotNull(tRTCLiveModule);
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
     * Throws IllegalStateException naming the class when tRTCLiveModule or appComponent was never
     * set. Calling build repeatedly yields components that share module objects but each cache
     * their own presenter.
     */
    public TRTCLiveComponent build() {
      Preconditions.checkBuilderRequirement(tRTCLiveModule, TRTCLiveModule.class);
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerTRTCLiveComponent(tRTCLiveModule, userModule, appComponent);
    }
  }
}

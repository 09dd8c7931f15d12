/*
 * Assembles the live activity's presenter from a chain of providers and shares one cached copy of
 * it. The builder takes a required live module, an optional user module and a required app
 * component. initialize then connects Retrofit to four services, the services to the user
 * interactor, and the interactor plus the activity to the presenter. inject and getPresenter both
 * draw on the same memoized presenter provider, so the activity and any other caller see one
 * object per component.
 */
package com.qx.edu.online.pcomponent.live;

import com.qx.edu.online.activity.live.LiveActivity;
import com.qx.edu.online.activity.live.LiveActivity_MembersInjector;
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
import com.qx.edu.online.pmodule.live.LiveModule;
import com.qx.edu.online.pmodule.live.LiveModule_ProvideActivityFactory;
import com.qx.edu.online.pmodule.live.LiveModule_ProvidePresenterFactory;
import com.qx.edu.online.presenter.presenter.live.LivePresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerLiveComponent implements LiveComponent {
  // Wrapped in DoubleCheck so the module is asked for the activity only once.
  private Provider<LiveActivity> provideActivityProvider;

  // Unscoped; each service provider's get() calls through to the Retrofit factory again.
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<IUserService> provideIUserServiceProvider;

  private Provider<ISystemService> provideISystemServiceProvider;

  private Provider<ICourseService> provideICourseServiceProvider;

  private Provider<IPackageService> provideIPackageServiceProvider;

  // Receives all four service providers; it is only pulled when the presenter is first created.
  private Provider<UserInteractor> provideUserInteractorProvider;

  // Memoized presenter shared by inject and getPresenter.
  private Provider<LivePresenter> providePresenterProvider;

  private DaggerLiveComponent(
      LiveModule liveModuleParam,
      UserModule userModuleParam,
      AppComponent appComponentParam) {
    initialize(liveModuleParam, userModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  // The order matters because each factory stores the providers handed to it; creating a consumer
  // before its dependency would capture a null field. Nothing is instantiated here, so all work is
  // deferred to the first get().
  private void initialize(
      final LiveModule liveModuleParam,
      final UserModule userModuleParam,
      final AppComponent appComponentParam) {
    this.provideActivityProvider =
        DoubleCheck.provider(LiveModule_ProvideActivityFactory.create(liveModuleParam));
    this.provideRetrofitProvider =
        UserModule_ProvideRetrofitFactory.create(userModuleParam);
    // Each of the four service providers is built from the same module and the same Retrofit
    // provider.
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
    // DoubleCheck caches the presenter after its first creation; later calls return that instance.
    this.providePresenterProvider =
        DoubleCheck.provider(
            LiveModule_ProvidePresenterFactory.create(
                liveModuleParam, provideActivityProvider, provideUserInteractorProvider));
  }

  // Stores the cached presenter into the activity's presenter field and returns the activity.
  @Override
  public LiveActivity inject(LiveActivity liveActivity) {
    return injectLiveActivity(liveActivity);
  }

  // Gives back the same presenter the activity receives through inject, whichever of the two is
  // called first.
  @Override
  public LivePresenter getPresenter() {
    return providePresenterProvider.get();
  }

  // The first call triggers construction of the activity, Retrofit, the services, the interactor
  // and the presenter, in that order of need.
  private LiveActivity injectLiveActivity(LiveActivity instance) {
    LiveActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  // liveModule and appComponent must be supplied; if userModule is left unset, build() creates a
  // default one.
  public static final class Builder {
    private LiveModule liveModule;

    private UserModule userModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A null argument throws NullPointerException right away rather than surfacing in build().
     */
    public Builder liveModule(LiveModule liveModule) {
      this.liveModule = Preconditions.checkNotNull(liveModule);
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
     * Missing liveModule or appComponent raises IllegalStateException naming that class. Repeated
     * calls reuse the same module objects, but each component holds its own cached presenter.
     */
    public LiveComponent build() {
      Preconditions.checkBuilderRequirement(liveModule, LiveModule.class);
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerLiveComponent(liveModule, userModule, appComponent);
    }
  }
}

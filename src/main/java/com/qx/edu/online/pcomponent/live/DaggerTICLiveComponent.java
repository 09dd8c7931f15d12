/*
 * Creates the TIC activity's presenter through linked providers and caches the result per
 * component. The builder requires a TIC module and an app component, and defaults the user module.
 * initialize chains Retrofit into four service providers, those into the user interactor, and that
 * plus the activity into the presenter factory. Because inject and getPresenter share one memoized
 * presenter provider, the activity and callers of getPresenter work with the same presenter.
 */
package com.qx.edu.online.pcomponent.live;

import com.qx.edu.online.activity.live.TICActivity;
import com.qx.edu.online.activity.live.TICActivity_MembersInjector;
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
import com.qx.edu.online.pmodule.live.TICModule;
import com.qx.edu.online.pmodule.live.TICModule_ProvideActivityFactory;
import com.qx.edu.online.pmodule.live.TICModule_ProvidePresenterFactory;
import com.qx.edu.online.presenter.presenter.live.TICPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerTICLiveComponent implements TICLiveComponent {
  // Memoized, so the activity is obtained from the module just once.
  private Provider<TICActivity> provideActivityProvider;

  // Not memoized; every dependent get() asks the module's Retrofit factory again.
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<IUserService> provideIUserServiceProvider;

  private Provider<ISystemService> provideISystemServiceProvider;

  private Provider<ICourseService> provideICourseServiceProvider;

  private Provider<IPackageService> provideIPackageServiceProvider;

  // Built from the four service providers; pulled only when the presenter is first made.
  private Provider<UserInteractor> provideUserInteractorProvider;

  // The single cached presenter source for both public methods.
  private Provider<TICPresenter> providePresenterProvider;

  private DaggerTICLiveComponent(
      TICModule tICModuleParam,
      UserModule userModuleParam,
      AppComponent appComponentParam) {
    initialize(tICModuleParam, userModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Fields are filled dependencies first, since factories capture provider references at creation
  // time; reversing an assignment would leave a factory holding null. No object is created until a
  // provider's get() is first called.
  private void initialize(
      final TICModule tICModuleParam,
      final UserModule userModuleParam,
      final AppComponent appComponentParam) {
    this.provideActivityProvider =
        DoubleCheck.provider(TICModule_ProvideActivityFactory.create(tICModuleParam));
    this.provideRetrofitProvider =
        UserModule_ProvideRetrofitFactory.create(userModuleParam);
    // All four service providers share the module and the one Retrofit provider.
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
    // After the first get(), DoubleCheck returns the stored presenter instead of calling the
    // factory again.
    this.providePresenterProvider =
        DoubleCheck.provider(
            TICModule_ProvidePresenterFactory.create(
                tICModuleParam, provideActivityProvider, provideUserInteractorProvider));
  }

  // Puts the cached presenter into the activity's presenter field and returns that activity.
  @Override
  public TICActivity inject(TICActivity ticActivity) {
    return injectTICActivity(ticActivity);
  }

  // Same instance the activity gets through inject.
  @Override
  public TICPresenter getPresenter() {
    return providePresenterProvider.get();
  }

  // The first get() builds the full chain, from the activity and Retrofit up to the presenter.
  private TICActivity injectTICActivity(TICActivity instance) {
    TICActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  // tICModule and appComponent are mandatory; an unset userModule is replaced by a new UserModule
  // in build().
  public static final class Builder {
    private TICModule tICModule;

    private UserModule userModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws NullPointerException immediately for a null module.
     */
    public Builder tICModule(TICModule tICModule) {
      this.tICModule = Preconditions.checkNotNull(tICModule);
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
     * Throws IllegalStateException naming the class when tICModule or appComponent is missing.
     * Each build() returns a new component with its own cached presenter, while the module objects
     * are shared.
     */
    public TICLiveComponent build() {
      Preconditions.checkBuilderRequirement(tICModule, TICModule.class);
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerTICLiveComponent(tICModule, userModule, appComponent);
    }
  }
}

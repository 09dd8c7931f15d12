/*
 * Builds the objects behind ForgetActivity. A chain of Dagger providers turns the UserModule's
 * Retrofit into four service interfaces, then into a UserInteractor, and finally, together with
 * the activity from ForgetModule, into a ForgetPresenter. Callers go through builder(), supply the
 * modules and the AppComponent, and call build(); build() runs initialize() once to link the
 * providers. After that, inject() and getPresenter() read the same cached presenter provider, so
 * one component instance hands out a single ForgetPresenter.
 */
package com.qx.edu.online.pcomponent.user.forget;

import com.qx.edu.online.activity.user.forget.ForgetActivity;
import com.qx.edu.online.activity.user.forget.ForgetActivity_MembersInjector;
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
import com.qx.edu.online.pmodule.user.forget.ForgetModule;
import com.qx.edu.online.pmodule.user.forget.ForgetModule_ProvideActivityFactory;
import com.qx.edu.online.pmodule.user.forget.ForgetModule_ProvidePresenterFactory;
import com.qx.edu.online.presenter.presenter.user.forget.ForgetPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
public final class DaggerForgetComponent implements ForgetComponent {
  /**
   * Wrapped in DoubleCheck, so the ForgetModule activity method runs at most once per component
   * and later get() calls return the cached result.
   */
  private Provider<ForgetActivity> provideActivityProvider;

  /**
   * Unscoped factory: every get() calls the UserModule method again, and each of the four service
   * factories asks it separately. Whether they share one Retrofit depends on UserModule.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<IUserService> provideIUserServiceProvider;

  private Provider<ISystemService> provideISystemServiceProvider;

  private Provider<ICourseService> provideICourseServiceProvider;

  private Provider<IPackageService> provideIPackageServiceProvider;

  private Provider<UserInteractor> provideUserInteractorProvider;

  /**
   * Cached like the activity provider, which is why inject() and getPresenter() see the same
   * ForgetPresenter.
   */
  private Provider<ForgetPresenter> providePresenterProvider;

  private DaggerForgetComponent(
      ForgetModule forgetModuleParam,
      UserModule userModuleParam,
      AppComponent appComponentParam) {
    initialize(forgetModuleParam, userModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each factory captures, at create() time, the provider fields passed to
   * it. A provider must be assigned before any line that hands it on, or the dependent factory
   * would hold null.
   */
  private void initialize(
      final ForgetModule forgetModuleParam,
      final UserModule userModuleParam,
      final AppComponent appComponentParam) {
    this.provideActivityProvider =
        DoubleCheck.provider(ForgetModule_ProvideActivityFactory.create(forgetModuleParam));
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
    // Nothing is built yet. The first get() calls the ForgetModule presenter method with the
    // cached activity and a freshly assembled UserInteractor, then keeps that presenter for the
    // component's lifetime.
    this.providePresenterProvider =
        DoubleCheck.provider(
            ForgetModule_ProvidePresenterFactory.create(
                forgetModuleParam, provideActivityProvider, provideUserInteractorProvider));
  }

  @Override
  public ForgetActivity inject(ForgetActivity activity) {
    return injectForgetActivity(activity);
  }

  @Override
  public ForgetPresenter getPresenter() {
    return providePresenterProvider.get();
  }

  /**
   * Sets the activity's mPresenter through the members injector and returns the same instance the
   * caller passed in.
   */
  private ForgetActivity injectForgetActivity(ForgetActivity instance) {
    ForgetActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  /**
   * Each setter rejects null with a NullPointerException through checkNotNull; setters may be
   * called in any order or repeated, and the last value wins.
   */
  public static final class Builder {
    private ForgetModule forgetModule;

    private UserModule userModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder forgetModule(ForgetModule forgetModule) {
      this.forgetModule = Preconditions.checkNotNull(forgetModule);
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
     * ForgetModule and AppComponent are mandatory, and a missing one makes checkBuilderRequirement
     * throw IllegalStateException; only UserModule has a default.
     */
    public ForgetComponent build() {
      Preconditions.checkBuilderRequirement(forgetModule, ForgetModule.class);
      // Falls back to a no-argument UserModule when the caller never set one.
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerForgetComponent(forgetModule, userModule, appComponent);
    }
  }
}

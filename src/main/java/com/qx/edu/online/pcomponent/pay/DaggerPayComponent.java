/*
 * Implements PayComponent by creating a fixed provider graph in the constructor. One Retrofit
 * provider supplies four service providers, and these combine into a UserInteractor provider. That
 * provider goes, with the memoized PayActivity provider, into a memoized PayPresenter provider.
 * Construction goes through Builder, which rejects a missing PayModule or AppComponent. Injection
 * and getPresenter draw from one presenter provider, so a component instance hands out a single
 * PayPresenter.
 */
package com.qx.edu.online.pcomponent.pay;

import com.qx.edu.online.activity.pay.PayActivity;
import com.qx.edu.online.activity.pay.PayActivity_MembersInjector;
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
import com.qx.edu.online.pmodule.pay.PayModule;
import com.qx.edu.online.pmodule.pay.PayModule_ProvideActivityFactory;
import com.qx.edu.online.pmodule.pay.PayModule_ProvidePresenterFactory;
import com.qx.edu.online.presenter.presenter.pay.PayPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerPayComponent implements PayComponent {
  /**
   * Memoized by DoubleCheck: the module's activity method runs at most once, and its result is
   * what the presenter factory receives.
   */
  private Provider<PayActivity> provideActivityProvider;

  /**
   * Plain factory provider, so every consumer's get() calls the module's Retrofit method anew.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<IUserService> provideIUserServiceProvider;

  private Provider<ISystemService> provideISystemServiceProvider;

  private Provider<ICourseService> provideICourseServiceProvider;

  private Provider<IPackageService> provideIPackageServiceProvider;

  private Provider<UserInteractor> provideUserInteractorProvider;

  private Provider<PayPresenter> providePresenterProvider;

  private DaggerPayComponent(PayModule payModuleParam, UserModule userModuleParam,
      AppComponent appComponentParam) {
    initialize(payModuleParam, userModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final PayModule payModuleParam,
      final UserModule userModuleParam,
      final AppComponent appComponentParam) {
    // Order matters: each factory is created with provider fields assigned above it, so a provider
    // must exist before anything that depends on it is built.
    this.provideActivityProvider =
        DoubleCheck.provider(PayModule_ProvideActivityFactory.create(payModuleParam));
    this.provideRetrofitProvider =
        UserModule_ProvideRetrofitFactory.create(userModuleParam);
    this.provideIUserServiceProvider =
        UserModule_ProvideIUserServiceFactory.create(userModuleParam, provideRetrofitProvider);
    this.provideISystemServiceProvider =
        UserModule_ProvideISystemServiceFactory.create(userModuleParam, provideRetrofitProvider);
    this.provideICourseServiceProvider =
        UserModule_ProvideICourseServiceFactory.create(userModuleParam, provideRetrofitProvider);
    this.provideIPackageServiceProvider =
        UserModule_ProvideIPackageServiceFactory.create(userModuleParam, provideRetrofitProvider);
    // The interactor is resolved fresh on each get(), pulling new values from the service
    // providers. In practice it is requested once, because the presenter provider caches its
    // result.
    this.provideUserInteractorProvider =
        UserModule_ProvideUserInteractorFactory.create(
            userModuleParam,
            provideIUserServiceProvider,
            provideISystemServiceProvider,
            provideICourseServiceProvider,
            provideIPackageServiceProvider);
    // Lazy, thread-safe singleton per component: the first get() runs the module's presenter
    // method with the activity and interactor, and later calls reuse the result.
    this.providePresenterProvider =
        DoubleCheck.provider(
            PayModule_ProvidePresenterFactory.create(
                payModuleParam, provideActivityProvider, provideUserInteractorProvider));
  }

  @Override
  public PayActivity inject(PayActivity payActivity) {
    // Hands back the same PayActivity object after filling its presenter, so callers can chain on
    // the result.
    return injectPayActivity(payActivity);
  }

  @Override
  public PayPresenter getPresenter() {
    // Same cached instance as the one injected into the activity, because both paths call get() on
    // this memoized provider.
    return providePresenterProvider.get();
  }

  private PayActivity injectPayActivity(PayActivity instance) {
    // Assigns the cached presenter to the activity's mPresenter member through the generated
    // injector class.
    PayActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private PayModule payModule;

    private UserModule userModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder payModule(PayModule payModule) {
      // A null argument fails here with NullPointerException, so build() only ever sees a non-null
      // value or an unset field.
      this.payModule = Preconditions.checkNotNull(payModule);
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
     * A missing PayModule throws IllegalStateException first, then a missing UserModule is filled
     * with new UserModule(), and finally a missing AppComponent throws. For example, setting only
     * payModule still fails, naming AppComponent.
     */
    public PayComponent build() {
      if (payModule == null) {
        throw new IllegalStateException(PayModule.class.getCanonicalName() + " must be set");
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPayComponent(payModule, userModule, appComponent);
    }
  }
}

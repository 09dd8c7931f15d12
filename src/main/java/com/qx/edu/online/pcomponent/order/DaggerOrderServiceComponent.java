/*
 * Builds the object graph for the order detail screen. The Builder takes an OrderServiceModule, an
 * optional UserModule and an AppComponent, and build() hands them to the private constructor,
 * where initialize creates each provider once. Retrofit flows into four service providers, those
 * into a UserInteractor provider, and that, with the module's OrderServiceActivity provider, into
 * the OrderServicePresenter provider. Because that provider is cached, inject and getPresenter on
 * one component instance always deal with the same OrderServicePresenter.
 */
package com.qx.edu.online.pcomponent.order;

import com.qx.edu.online.activity.order.OrderServiceActivity;
import com.qx.edu.online.activity.order.OrderServiceActivity_MembersInjector;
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
import com.qx.edu.online.pmodule.order.OrderServiceModule;
import com.qx.edu.online.pmodule.order.OrderServiceModule_ProvideActivityFactory;
import com.qx.edu.online.pmodule.order.OrderServiceModule_ProvidePresenterFactory;
import com.qx.edu.online.presenter.presenter.order.OrderServicePresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerOrderServiceComponent implements OrderServiceComponent {
  /**
   * Cached through DoubleCheck, so the activity is obtained from the module once and reused for
   * the life of this component.
   */
  private Provider<OrderServiceActivity> provideActivityProvider;
  private Provider<IUserService> provideIUserServiceProvider;
  private Provider<ISystemService> provideISystemServiceProvider;
  private Provider<IPackageService> provideIPackageServiceProvider;
  private Provider<UserInteractor> provideUserInteractorProvider;
  /**
   * Cached through DoubleCheck; the first get() creates the presenter, and any later get() returns
   * it rather than building a new one.
   */
  private Provider<OrderServicePresenter> providePresenterProvider;
  /**
   * Not cached here, so repeated get() calls go back to the module's Retrofit factory each time.
   */
  private Provider<Retrofit> provideRetrofitProvider;
  private Provider<ICourseService> provideICourseServiceProvider;

  private DaggerOrderServiceComponent(OrderServiceModule orderServiceModuleParam,
      UserModule userModuleParam, AppComponent appComponentParam) {
    initialize(orderServiceModuleParam, userModuleParam, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create call copies in the provider fields it needs, so the order below is required.
   * Retrofit is set first, then the four services, then the interactor that needs all four, and
   * last the presenter, which needs the activity and interactor providers.
   */
  private void initialize(final OrderServiceModule orderServiceModuleParam,
      final UserModule userModuleParam, final AppComponent appComponentParam) {
    this.provideActivityProvider = DoubleCheck
        .provider(OrderServiceModule_ProvideActivityFactory.create(orderServiceModuleParam));
    this.provideRetrofitProvider = UserModule_ProvideRetrofitFactory.create(userModuleParam);
    this.provideIUserServiceProvider = UserModule_ProvideIUserServiceFactory
        .create(userModuleParam, provideRetrofitProvider);
    this.provideISystemServiceProvider = UserModule_ProvideISystemServiceFactory
        .create(userModuleParam, provideRetrofitProvider);
    this.provideICourseServiceProvider = UserModule_ProvideICourseServiceFactory
        .create(userModuleParam, provideRetrofitProvider);
    this.provideIPackageServiceProvider = UserModule_ProvideIPackageServiceFactory
        .create(userModuleParam, provideRetrofitProvider);
    // Receives all four service providers; as it is not cached, any get() builds a fresh
    // interactor. Through the presenter path that happens once, because the presenter is built
    // once.
    this.provideUserInteractorProvider = UserModule_ProvideUserInteractorFactory
        .create(userModuleParam, provideIUserServiceProvider, provideISystemServiceProvider,
            provideICourseServiceProvider, provideIPackageServiceProvider);
    // The presenter gets its activity from the module's provider; the activity passed to inject is
    // never given to it.
    this.providePresenterProvider =
        DoubleCheck
            .provider(OrderServiceModule_ProvidePresenterFactory.create(
                orderServiceModuleParam, provideActivityProvider, provideUserInteractorProvider));
  }

  @Override
  public OrderServiceActivity inject(OrderServiceActivity obj) {
    return injectOrderServiceActivity(obj);
  }

  @Override
  public OrderServicePresenter getPresenter() {
    return providePresenterProvider.get();
  }

  /**
   * Writes the cached presenter into the activity's mPresenter field and returns the same
   * activity. Injecting a second activity from this component gives it the same presenter, not a
   * new one.
   */
  private OrderServiceActivity injectOrderServiceActivity(OrderServiceActivity instance) {
    OrderServiceActivity_MembersInjector
        .injectMPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private OrderServiceModule orderServiceModule;

    private UserModule userModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws right away on null, so a bad argument is caught here
     * instead of in build(). Setting it twice keeps the last value.
     */
    public Builder orderServiceModule(OrderServiceModule orderServiceModule) {
      this.orderServiceModule = Preconditions.checkNotNull(orderServiceModule);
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
     * OrderServiceModule and AppComponent are required and checked in that order, so with neither
     * set the exception names OrderServiceModule. UserModule is optional and defaults to a new
     * instance.
     */
    public OrderServiceComponent build() {
      if (orderServiceModule == null) {
        throw new IllegalStateException(
            OrderServiceModule.class.getCanonicalName() + " must be set");
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      // Thrown after the UserModule default has already been assigned to this builder, so a later
      // successful build() call on the same builder reuses that default.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrderServiceComponent(orderServiceModule, userModule, appComponent);
    }
  }
}

/*
 * Builds the object graph for the order list screen. The Builder gathers a MyOrderModule, an
 * optional UserModule and an AppComponent, and build() passes them to the private constructor,
 * which assigns every provider once in initialize. A Retrofit provider feeds four service
 * providers, which feed a UserInteractor provider; that provider and the module's MyOrderActivity
 * provider feed the MyOrderPresenter provider. inject and getPresenter both draw on the same
 * cached presenter provider, so one component instance yields one MyOrderPresenter.
 */
package com.qx.edu.online.pcomponent.order;

import com.qx.edu.online.activity.order.MyOrderActivity;
import com.qx.edu.online.activity.order.MyOrderActivity_MembersInjector;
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
import com.qx.edu.online.pmodule.order.MyOrderModule;
import com.qx.edu.online.pmodule.order.MyOrderModule_ProvideActivityFactory;
import com.qx.edu.online.pmodule.order.MyOrderModule_ProvidePresenterFactory;
import com.qx.edu.online.presenter.presenter.order.MyOrderPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerMyOrderComponent implements MyOrderComponent {
  /**
   * Cached with DoubleCheck, so the module's activity method runs at most once per component, on
   * the first get() made while the presenter is created.
   */
  private Provider<MyOrderActivity> provideActivityProvider;
  private Provider<IUserService> provideIUserServiceProvider;
  private Provider<ISystemService> provideISystemServiceProvider;
  private Provider<IPackageService> provideIPackageServiceProvider;
  private Provider<UserInteractor> provideUserInteractorProvider;
  /**
   * Cached with DoubleCheck: the first get() builds the presenter, and later calls from inject or
   * getPresenter return that same object.
   */
  private Provider<MyOrderPresenter> providePresenterProvider;
  /**
   * Left uncached, so nothing in this class holds on to a Retrofit instance between get() calls.
   */
  private Provider<Retrofit> provideRetrofitProvider;
  private Provider<ICourseService> provideICourseServiceProvider;

  private DaggerMyOrderComponent(MyOrderModule myOrderModuleParam, UserModule userModuleParam,
      AppComponent appComponentParam) {
    initialize(myOrderModuleParam, userModuleParam, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The assignments follow dependency order, because each create call receives the current value
   * of the provider fields it depends on. Retrofit comes before the services, the services before
   * the interactor, and the interactor and activity before the presenter.
   */
  private void initialize(final MyOrderModule myOrderModuleParam,
      final UserModule userModuleParam, final AppComponent appComponentParam) {
    this.provideActivityProvider =
        DoubleCheck.provider(MyOrderModule_ProvideActivityFactory.create(myOrderModuleParam));
    this.provideRetrofitProvider = UserModule_ProvideRetrofitFactory.create(userModuleParam);
    this.provideIUserServiceProvider = UserModule_ProvideIUserServiceFactory
        .create(userModuleParam, provideRetrofitProvider);
    this.provideISystemServiceProvider = UserModule_ProvideISystemServiceFactory
        .create(userModuleParam, provideRetrofitProvider);
    this.provideICourseServiceProvider = UserModule_ProvideICourseServiceFactory
        .create(userModuleParam, provideRetrofitProvider);
    this.provideIPackageServiceProvider = UserModule_ProvideIPackageServiceFactory
        .create(userModuleParam, provideRetrofitProvider);
    // Unscoped, so each get() asks the module for an interactor again. It is first requested when
    // the presenter provider creates its single presenter.
    this.provideUserInteractorProvider = UserModule_ProvideUserInteractorFactory
        .create(userModuleParam, provideIUserServiceProvider, provideISystemServiceProvider,
            provideICourseServiceProvider, provideIPackageServiceProvider);
    // The presenter's activity comes from the module's provider, not from the activity later
    // passed to inject.
    this.providePresenterProvider =
        DoubleCheck.provider(MyOrderModule_ProvidePresenterFactory.create(myOrderModuleParam,
            provideActivityProvider, provideUserInteractorProvider));
  }

  @Override
  public MyOrderActivity inject(MyOrderActivity obj) {
    return injectMyOrderActivity(obj);
  }

  @Override
  public MyOrderPresenter getPresenter() {
    return providePresenterProvider.get();
  }

  /**
   * Stores the cached presenter in the activity's mPresenter field and returns the activity
   * unchanged. Two activities injected from one component end up holding the same presenter.
   */
  private MyOrderActivity injectMyOrderActivity(MyOrderActivity instance) {
    MyOrderActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private MyOrderModule myOrderModule;

    private UserModule userModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A null argument fails immediately in Preconditions.checkNotNull; a second call overwrites
     * the first value.
     */
    public Builder myOrderModule(MyOrderModule myOrderModule) {
      this.myOrderModule = Preconditions.checkNotNull(myOrderModule);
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
     * MyOrderModule is checked before AppComponent, so when both are missing the message names
     * MyOrderModule. UserModule falls back to a fresh default instance instead of failing.
     */
    public MyOrderComponent build() {
      if (myOrderModule == null) {
        throw new IllegalStateException(MyOrderModule.class.getCanonicalName() + " must be set");
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyOrderComponent(myOrderModule, userModule, appComponent);
    }
  }
}

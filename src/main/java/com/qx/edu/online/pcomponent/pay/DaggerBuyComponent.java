/*
 * Implements BuyComponent by building a chain of providers once, at construction. A Retrofit
 * provider feeds four service providers, which feed the UserInteractor provider. That provider and
 * the memoized activity provider then feed the memoized BuyPresenter provider. Instances come only
 * from Builder, which checks the required modules first. Both inject and getPresenter read the
 * same presenter provider, so every call on one component instance yields the same BuyPresenter.
 */
package com.qx.edu.online.pcomponent.pay;

import com.qx.edu.online.activity.pay.BuyActivity;
import com.qx.edu.online.activity.pay.BuyActivity_MembersInjector;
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
import com.qx.edu.online.pmodule.pay.BuyModule;
import com.qx.edu.online.pmodule.pay.BuyModule_ProvideActivityFactory;
import com.qx.edu.online.pmodule.pay.BuyModule_ProvidePresenterFactory;
import com.qx.edu.online.presenter.presenter.pay.BuyPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerBuyComponent implements BuyComponent {
  /**
   * Wrapped in DoubleCheck, so the module's activity is requested at most once per component and
   * then reused by the presenter factory.
   */
  private Provider<BuyActivity> provideActivityProvider;

  /**
   * Not memoized: each get() calls the module's Retrofit method again, and all four service
   * factories below read from this provider.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<IUserService> provideIUserServiceProvider;

  private Provider<ISystemService> provideISystemServiceProvider;

  private Provider<ICourseService> provideICourseServiceProvider;

  private Provider<IPackageService> provideIPackageServiceProvider;

  private Provider<UserInteractor> provideUserInteractorProvider;

  private Provider<BuyPresenter> providePresenterProvider;

  private DaggerBuyComponent(BuyModule buyModuleParam, UserModule userModuleParam,
      AppComponent appComponentParam) {
    initialize(buyModuleParam, userModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final BuyModule buyModuleParam,
      final UserModule userModuleParam,
      final AppComponent appComponentParam) {
    // Providers are assigned in dependency order because each later factory captures earlier
    // provider fields. Moving an assignment below its consumer would hand that factory a null
    // provider.
    this.provideActivityProvider =
        DoubleCheck.provider(BuyModule_ProvideActivityFactory.create(buyModuleParam));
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
    // Unscoped: every get() calls the module's interactor method with fresh gets of the four
    // service providers. Only the presenter memoization below limits this to one call per
    // component.
    this.provideUserInteractorProvider =
        UserModule_ProvideUserInteractorFactory.create(
            userModuleParam,
            provideIUserServiceProvider,
            provideISystemServiceProvider,
            provideICourseServiceProvider,
            provideIPackageServiceProvider);
    // DoubleCheck makes this provider lazy and thread-safe: the first get() creates the
    // BuyPresenter, and later gets return that same object.
    this.providePresenterProvider =
        DoubleCheck.provider(
            BuyModule_ProvidePresenterFactory.create(
                buyModuleParam, provideActivityProvider, provideUserInteractorProvider));
  }

  @Override
  public BuyActivity inject(BuyActivity buyActivity) {
    // Returns the very activity it was given, after its presenter field has been set.
    return injectBuyActivity(buyActivity);
  }

  @Override
  public BuyPresenter getPresenter() {
    // Shares the memoized provider with injection, so this returns the same presenter that was
    // placed into the activity.
    return providePresenterProvider.get();
  }

  private BuyActivity injectBuyActivity(BuyActivity instance) {
    // Writes the shared presenter into the activity's mPresenter member through the generated
    // members injector.
    BuyActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private BuyModule buyModule;

    private UserModule userModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder buyModule(BuyModule buyModule) {
      // checkNotNull throws NullPointerException at once on a null module, instead of leaving the
      // failure for build().
      this.buyModule = Preconditions.checkNotNull(buyModule);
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
     * Checks in order: a missing BuyModule fails first, a missing UserModule is replaced by one
     * from its no-argument constructor, and a missing AppComponent fails last. For example,
     * builder().appComponent(c).build() throws with the BuyModule name in the message.
     */
    public BuyComponent build() {
      if (buyModule == null) {
        throw new IllegalStateException(BuyModule.class.getCanonicalName() + " must be set");
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBuyComponent(buyModule, userModule, appComponent);
    }
  }
}

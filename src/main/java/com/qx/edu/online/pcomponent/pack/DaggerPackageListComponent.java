/*
 * Wires the package list screen together with Dagger. A Builder collects a PackageListModule, an
 * optional UserModule and a required AppComponent. The constructor then builds a chain of
 * providers that runs from Retrofit, through four services and a UserInteractor, up to a
 * PackageListPresenter. Only the activity and presenter providers are wrapped in DoubleCheck, so
 * each component holds one of each. The Retrofit, service and interactor providers go back to
 * their module factories on every get(). inject() stores the shared presenter in the activity's
 * mPresenter, and getPresenter() returns that same object.
 */
package com.qx.edu.online.pcomponent.pack;

import com.qx.edu.online.activity.pack.PackageListActivity;
import com.qx.edu.online.activity.pack.PackageListActivity_MembersInjector;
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
import com.qx.edu.online.pmodule.pack.PackageListModule;
import com.qx.edu.online.pmodule.pack.PackageListModule_ProvideActivityFactory;
import com.qx.edu.online.pmodule.pack.PackageListModule_ProvidePresenterFactory;
import com.qx.edu.online.presenter.presenter.pack.PackageListPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
public final class DaggerPackageListComponent implements PackageListComponent {
  /**
   * This provider is not memoized: each get() asks UserModule again, and all four service
   * providers below draw their Retrofit through it.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<IUserService> provideIUserServiceProvider;

  private Provider<ISystemService> provideISystemServiceProvider;

  private Provider<ICourseService> provideICourseServiceProvider;

  private Provider<IPackageService> provideIPackageServiceProvider;

  /**
   * This provider combines the four service providers into one interactor; like them, it is not
   * wrapped in DoubleCheck.
   */
  private Provider<UserInteractor> provideUserInteractorProvider;

  private Provider<PackageListActivity> provideActivityProvider;

  /**
   * DoubleCheck memoizes this provider, so inject() and getPresenter() both see one presenter per
   * component instance.
   */
  private Provider<PackageListPresenter> providePresenterProvider;

  private DaggerPackageListComponent(
      PackageListModule packageListModuleParam,
      UserModule userModuleParam,
      AppComponent appComponentParam) {
    initialize(packageListModuleParam, userModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final PackageListModule packageListModuleParam,
      final UserModule userModuleParam,
      final AppComponent appComponentParam) {
    // Order matters here because each create() call receives the current value of the fields
    // passed to it. A provider must be assigned before any factory that uses it, or that factory
    // is handed null. This is why Retrofit comes before the services, the services before the
    // interactor, and the activity and interactor before the presenter.
    this.provideActivityProvider =
        DoubleCheck.provider(
            PackageListModule_ProvideActivityFactory.create(packageListModuleParam));
    this.provideRetrofitProvider =
        UserModule_ProvideRetrofitFactory.create(userModuleParam);
    this.provideIUserServiceProvider =
        UserModule_ProvideIUserServiceFactory.create(
            userModuleParam, provideRetrofitProvider);
    this.provideISystemServiceProvider =
        UserModule_ProvideISystemServiceFactory.create(
            userModuleParam, provideRetrofitProvider);
    this.provideICourseServiceProvider =
        UserModule_ProvideICourseServiceFactory.create(
            userModuleParam, provideRetrofitProvider);
    this.provideIPackageServiceProvider =
        UserModule_ProvideIPackageServiceFactory.create(
            userModuleParam, provideRetrofitProvider);
    this.provideUserInteractorProvider =
        UserModule_ProvideUserInteractorFactory.create(
            userModuleParam,
            provideIUserServiceProvider,
            provideISystemServiceProvider,
            provideICourseServiceProvider,
            provideIPackageServiceProvider);
    this.providePresenterProvider =
        DoubleCheck.provider(
            PackageListModule_ProvidePresenterFactory.create(
                packageListModuleParam, provideActivityProvider, provideUserInteractorProvider));
  }

  @Override
  public PackageListActivity inject(PackageListActivity activity) {
    return injectPackageListActivity(activity);
  }

  @Override
  public PackageListPresenter getPresenter() {
    return providePresenterProvider.get();
  }

  /**
   * Sets the activity's mPresenter to the memoized presenter and returns the same activity that
   * was passed in.
   */
  private PackageListActivity injectPackageListActivity(PackageListActivity instance) {
    PackageListActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private PackageListModule packageListModule;

    private UserModule userModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Preconditions.checkNotNull rejects null right away; calling this again replaces the earlier
     * module.
     */
    public Builder packageListModule(PackageListModule packageListModule) {
      this.packageListModule = Preconditions.checkNotNull(packageListModule);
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
     * Checks run in this order: a missing PackageListModule throws first, a missing UserModule is
     * replaced by a new default, and a missing AppComponent throws
     * "com.qx.edu.online.common.component.AppComponent must be set".
     */
    public PackageListComponent build() {
      if (packageListModule == null) {
        throw new IllegalStateException(PackageListModule.class.getCanonicalName() + " must be set");
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPackageListComponent(packageListModule, userModule, appComponent);
    }
  }
}

/*
 * Builds the object graph behind MainComponent. Builder collects the modules, and build() fills in
 * a default UserModule and checks the required ones. The private constructor then runs
 * initialize(), which chains providers from the Retrofit client through the four services and
 * UserInteractor up to MainPresenter. Only the activity and presenter providers are cached per
 * component. inject() and getPresenter() both read the cached presenter provider, so whichever
 * runs first triggers the whole chain and the other receives that same presenter.
 */
package com.qx.edu.online.pcomponent.main;

import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.activity.main.MainActivity;
import com.qx.edu.online.activity.main.MainActivity_MembersInjector;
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
import com.qx.edu.online.pmodule.main.MainModule;
import com.qx.edu.online.pmodule.main.MainModule_ProvideActivityFactory;
import com.qx.edu.online.pmodule.main.MainModule_ProvidePresenterFactory;
import com.qx.edu.online.presenter.presenter.main.MainPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Wires MainPresenter into MainActivity from MainModule and UserModule. Each instance holds one
 * cached activity and one cached presenter, so it should live as long as that activity.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerMainComponent implements MainComponent {
  private Provider<MainActivity> provideActivityProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<IUserService> provideIUserServiceProvider;

  private Provider<ISystemService> provideISystemServiceProvider;

  private Provider<ICourseService> provideICourseServiceProvider;

  private Provider<IPackageService> provideIPackageServiceProvider;

  // Not wrapped in DoubleCheck, so every get() calls UserModule's interactor method again with
  // services obtained through the uncached providers.
  private Provider<UserInteractor> provideUserInteractorProvider;

  // Assigned last in initialize. inject() and getPresenter() both read it, which is safe because
  // the constructor always runs initialize() before returning.
  private Provider<MainPresenter> providePresenterProvider;

  private DaggerMainComponent(
      MainModule mainModuleParam,
      UserModule userModuleParam,
      AppComponent appComponentParam) {
    // Instances come only from Builder.build(), which has already checked that the required
    // modules are present.
    initialize(mainModuleParam, userModuleParam, appComponentParam);
  }

  // The Builder constructor is private, so this is the only way callers obtain one: chain the
  // setters on it, then call build().
  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final MainModule mainModuleParam,
      final UserModule userModuleParam,
      final AppComponent appComponentParam) {
    // Wrapped in DoubleCheck, so the module's activity is fetched once per component and that same
    // value is handed to the presenter factory.
    this.provideActivityProvider =
        DoubleCheck.provider(MainModule_ProvideActivityFactory.create(mainModuleParam));
    // Not cached: every get() calls UserModule again, so each service below is built from whatever
    // Retrofit that call returns.
    this.provideRetrofitProvider =
        UserModule_ProvideRetrofitFactory.create(userModuleParam);
    // The four service providers depend only on userModule and the Retrofit provider, so their
    // order among themselves is free. They must all follow the Retrofit assignment, since each
    // factory keeps the provider it is given.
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
    // Every provider passed here must already be assigned above. The factory keeps the reference
    // it receives, so moving these statements would hand it null.
    this.provideUserInteractorProvider =
        UserModule_ProvideUserInteractorFactory.create(
            userModuleParam,
            provideIUserServiceProvider,
            provideISystemServiceProvider,
            provideICourseServiceProvider,
            provideIPackageServiceProvider);
    // DoubleCheck caches the first presenter, so inject() and getPresenter() share one instance
    // and the service chain runs only on that first get().
    this.providePresenterProvider =
        DoubleCheck.provider(
            MainModule_ProvidePresenterFactory.create(
                mainModuleParam, provideActivityProvider, provideUserInteractorProvider));
  }

  // Every call, whether on the same activity or on different ones, hands out the one presenter
  // cached by this component.
  @Override
  public MainActivity inject(MainActivity activity) {
    return injectMainActivity(activity);
  }

  // The first call runs the module chain and caches the result; later calls, and any inject()
  // before or after, get that same presenter.
  @Override
  public MainPresenter getPresenter() {
    return providePresenterProvider.get();
  }

  // Returns the same activity it was given, with mPresenter set to the cached presenter.
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  // Each setter rejects null at once and returns this for chaining; calling a setter again
  // replaces the earlier value.
  public static final class Builder {
    private MainModule mainModule;

    private UserModule userModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder mainModule(MainModule mainModule) {
      // A null module fails here with NullPointerException, not later in build().
      this.mainModule = Preconditions.checkNotNull(mainModule);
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
     * mainModule and appComponent must be set or this throws IllegalStateException. A missing
     * userModule is replaced by a new UserModule().
     */
    public MainComponent build() {
      // The checks run in this order, so when both mainModule and appComponent are missing the
      // exception names MainModule.
      Preconditions.checkBuilderRequirement(mainModule, MainModule.class);
      if (userModule == null) {
        // Stored in the Builder, so a second build() on the same Builder reuses this UserModule.
        this.userModule = new UserModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Each build() returns a new component with its own cached activity and presenter, while the
      // module instances are shared with any earlier component from this Builder.
      return new DaggerMainComponent(mainModule, userModule, appComponent);
    }
  }
}

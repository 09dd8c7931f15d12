/*
 * Builds the object graph for the "mine" screen. The Builder collects a MineModule, an optional
 * UserModule and an AppComponent, and build() hands them to the private constructor, which wires
 * every provider once in initialize. Data flows from a Retrofit provider through four service
 * providers into a UserInteractor provider, and from there, together with the module's
 * MineFragment provider, into a MinePresenter provider. Both inject and getPresenter read that one
 * cached presenter provider, so every caller of one component instance shares one MinePresenter.
 */
package com.qx.edu.online.pcomponent.mine;

import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.fragment.main.MineFragment;
import com.qx.edu.online.fragment.main.MineFragment_MembersInjector;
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
import com.qx.edu.online.pmodule.mine.MineModule;
import com.qx.edu.online.pmodule.mine.MineModule_ProvideActivityFactory;
import com.qx.edu.online.pmodule.mine.MineModule_ProvidePresenterFactory;
import com.qx.edu.online.presenter.presenter.main.mine.MinePresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerMineComponent implements MineComponent {
  private Provider<MineFragment> provideActivityProvider;
  private Provider<IUserService> provideIUserServiceProvider;
  private Provider<ISystemService> provideISystemServiceProvider;
  private Provider<IPackageService> provideIPackageServiceProvider;
  private Provider<UserInteractor> provideUserInteractorProvider;
  /**
   * Wrapped in DoubleCheck, so the first get() creates the presenter and every later get() on this
   * component returns that same instance.
   */
  private Provider<MinePresenter> providePresenterProvider;
  /**
   * Not wrapped in DoubleCheck, so this class keeps no Retrofit instance of its own; each get()
   * goes back to the module's factory.
   */
  private Provider<Retrofit> provideRetrofitProvider;
  private Provider<ICourseService> provideICourseServiceProvider;

  /**
   * Only reachable through Builder.build(), which has already checked the required modules, so
   * initialize can assume its arguments are set.
   */
  private DaggerMineComponent(MineModule mineModuleParam, UserModule userModuleParam,
      AppComponent appComponentParam) {
    initialize(mineModuleParam, userModuleParam, appComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory captures the provider fields passed to it at create time, so a
   * field must be assigned before any line that hands it on. Moving the presenter line above the
   * interactor line would pass a still-null field.
   */
  private void initialize(final MineModule mineModuleParam, final UserModule userModuleParam,
      final AppComponent appComponentParam) {
    this.provideActivityProvider =
        DoubleCheck.provider(MineModule_ProvideActivityFactory.create(mineModuleParam));
    // The four service providers below all take this same Retrofit provider, so they share one
    // source of Retrofit instances but not, through this class, one instance.
    this.provideRetrofitProvider = UserModule_ProvideRetrofitFactory.create(userModuleParam);
    this.provideIUserServiceProvider = UserModule_ProvideIUserServiceFactory
        .create(userModuleParam, provideRetrofitProvider);
    this.provideISystemServiceProvider = UserModule_ProvideISystemServiceFactory
        .create(userModuleParam, provideRetrofitProvider);
    this.provideICourseServiceProvider = UserModule_ProvideICourseServiceFactory
        .create(userModuleParam, provideRetrofitProvider);
    this.provideIPackageServiceProvider = UserModule_ProvideIPackageServiceFactory
        .create(userModuleParam, provideRetrofitProvider);
    this.provideUserInteractorProvider = UserModule_ProvideUserInteractorFactory
        .create(userModuleParam, provideIUserServiceProvider, provideISystemServiceProvider,
            provideICourseServiceProvider, provideIPackageServiceProvider);
    // The presenter is built from the module's MineFragment provider and the interactor only; the
    // fragment later passed to inject is never handed to it.
    this.providePresenterProvider =
        DoubleCheck.provider(MineModule_ProvidePresenterFactory.create(mineModuleParam,
            provideActivityProvider, provideUserInteractorProvider));
  }

  @Override
  public MineFragment inject(MineFragment obj) {
    return injectMineFragment(obj);
  }

  @Override
  public MinePresenter getPresenter() {
    return providePresenterProvider.get();
  }

  /**
   * Sets the fragment's mPresenter through the members injector and returns the same fragment.
   * Injecting fragment A and then fragment B gives both the one cached presenter.
   */
  private MineFragment injectMineFragment(MineFragment instance) {
    MineFragment_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private MineModule mineModule;

    private UserModule userModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Rejects null at once through Preconditions.checkNotNull, so a null module fails here rather
     * than in build(). Calling it again replaces the earlier value.
     */
    public Builder mineModule(MineModule mineModule) {
      this.mineModule = Preconditions.checkNotNull(mineModule);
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
     * The checks run in field order, so with nothing set the exception names MineModule first. A
     * missing UserModule is not an error because a new default one is created, while MineModule
     * and AppComponent must be supplied.
     */
    public MineComponent build() {
      if (mineModule == null) {
        throw new IllegalStateException(MineModule.class.getCanonicalName() + " must be set");
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMineComponent(mineModule, userModule, appComponent);
    }
  }
}

/*
 * Implements CourseComponent by wiring providers. Builder collects the modules, build checks them
 * and calls the private constructor, and initialize chains providers from Retrofit through the
 * four services and the UserInteractor to the CoursePresenter. getPresenter and inject read the
 * same memoized presenter provider, so one component instance hands out one presenter.
 */
package com.qx.edu.online.pcomponent.course;

import com.qx.edu.online.common.component.AppComponent;
import com.qx.edu.online.fragment.main.CourseFragment;
import com.qx.edu.online.fragment.main.CourseFragment_MembersInjector;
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
import com.qx.edu.online.pmodule.course.CourseModule;
import com.qx.edu.online.pmodule.course.CourseModule_ProvideActivityFactory;
import com.qx.edu.online.pmodule.course.CourseModule_ProvidePresenterFactory;
import com.qx.edu.online.presenter.presenter.main.course.CoursePresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * 主页课程展示页面 Component 实现类，Dagger 自动生成
 */
public final class DaggerCourseComponent implements CourseComponent {
  /**
   * Memoized through DoubleCheck, so CourseModule supplies the fragment at most once per component
   * instance.
   */
  private Provider<CourseFragment> provideActivityProvider;

  /**
   * Not memoized: each get on this provider, or on the service providers built from it, calls the
   * UserModule method again.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<IUserService> provideIUserServiceProvider;

  private Provider<ISystemService> provideISystemServiceProvider;

  private Provider<ICourseService> provideICourseServiceProvider;

  private Provider<IPackageService> provideIPackageServiceProvider;

  private Provider<UserInteractor> provideUserInteractorProvider;

  /**
   * Memoized presenter shared by getPresenter and inject within this component.
   */
  private Provider<CoursePresenter> providePresenterProvider;

  private DaggerCourseComponent(CourseModule courseModuleParam, UserModule userModuleParam, AppComponent appComponentParam) {
    initialize(courseModuleParam, userModuleParam, appComponentParam);
  }

  /**
   * The constructor is private, so every instance comes from Builder.build.
   */
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final CourseModule courseModuleParam, final UserModule userModuleParam,
      final AppComponent appComponentParam) {
    // Order matters here. Each factory receives as arguments the provider fields it depends on, so
    // those fields must already be assigned. Moving a line above its dependencies would hand a
    // null provider to that factory.
    this.provideActivityProvider =
        DoubleCheck.provider(CourseModule_ProvideActivityFactory.create(courseModuleParam));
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
    // The interactor draws on all four service providers, and each of those draws on the Retrofit
    // provider.
    this.provideUserInteractorProvider =
        UserModule_ProvideUserInteractorFactory.create(
            userModuleParam,
            provideIUserServiceProvider,
            provideISystemServiceProvider,
            provideICourseServiceProvider,
            provideIPackageServiceProvider);
    this.providePresenterProvider =
        DoubleCheck.provider(
            CourseModule_ProvidePresenterFactory.create(
                courseModuleParam, provideActivityProvider, provideUserInteractorProvider));
  }

  @Override
  public CourseFragment inject(CourseFragment courseFragment) {
    return injectCourseFragment(courseFragment);
  }

  @Override
  public CoursePresenter getPresenter() {
    return providePresenterProvider.get();
  }

  /**
   * Sets the fragment's mPresenter through CourseFragment_MembersInjector. Injecting the same
   * fragment again assigns the same memoized presenter.
   */
  private CourseFragment injectCourseFragment(CourseFragment instance) {
    CourseFragment_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private CourseModule courseModule;

    private UserModule userModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * The setters reject null at once with checkNotNull, instead of waiting for build.
     */
    public Builder courseModule(CourseModule courseModule) {
      this.courseModule = Preconditions.checkNotNull(courseModule);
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
     * courseModule and appComponent are required, and build fails if either was not set. A missing
     * userModule is replaced by a new default UserModule.
     */
    public CourseComponent build() {
      Preconditions.checkBuilderRequirement(courseModule, CourseModule.class);
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerCourseComponent(courseModule, userModule, appComponent);
    }
  }
}

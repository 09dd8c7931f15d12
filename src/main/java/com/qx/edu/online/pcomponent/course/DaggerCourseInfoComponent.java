/*
 * Implements CourseInfoComponent by wiring providers. Builder gathers the modules, build validates
 * them and calls the private constructor, and initialize links providers from Retrofit through the
 * four services and the UserInteractor to the CourseInfoPresenter. getPresenter and inject both
 * read one memoized presenter provider, so a component instance yields a single presenter.
 */
package com.qx.edu.online.pcomponent.course;

import com.qx.edu.online.activity.course.CourseInfoActivity;
import com.qx.edu.online.activity.course.CourseInfoActivity_MembersInjector;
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
import com.qx.edu.online.pmodule.course.CourseInfoModule;
import com.qx.edu.online.pmodule.course.CourseInfoModule_ProvideActivityFactory;
import com.qx.edu.online.pmodule.course.CourseInfoModule_ProvidePresenterFactory;
import com.qx.edu.online.presenter.presenter.CourseInfoPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * 课程详情页面 Component 实现类，Dagger 自动生成
 */
public final class DaggerCourseInfoComponent implements CourseInfoComponent {
  /**
   * Memoized through DoubleCheck, so CourseInfoModule supplies the activity at most once per
   * component instance.
   */
  private Provider<CourseInfoActivity> provideActivityProvider;

  /**
   * Not memoized: every get here, or on the service providers built from it, calls the UserModule
   * method anew.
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
  private Provider<CourseInfoPresenter> providePresenterProvider;

  private DaggerCourseInfoComponent(CourseInfoModule courseInfoModuleParam, UserModule userModuleParam, AppComponent appComponentParam) {

    initialize(courseInfoModuleParam, userModuleParam, appComponentParam);
  }

  /**
   * The constructor is private, so instances only come from Builder.build.
   */
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final CourseInfoModule courseInfoModuleParam, final UserModule userModuleParam,
      final AppComponent appComponentParam) {
    // Statement order matters. Each factory is handed the provider fields it needs, so those
    // fields must be assigned first. Reordering would pass a null provider into a factory.
    this.provideActivityProvider =
        DoubleCheck.provider(CourseInfoModule_ProvideActivityFactory.create(courseInfoModuleParam));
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
    // The interactor uses all four service providers, and each of those uses the Retrofit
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
            CourseInfoModule_ProvidePresenterFactory.create(
                courseInfoModuleParam, provideActivityProvider, provideUserInteractorProvider));
  }

  @Override
  public CourseInfoActivity inject(CourseInfoActivity courseInfoActivity) {
    return injectCourseInfoActivity(courseInfoActivity);
  }

  @Override
  public CourseInfoPresenter getPresenter() {
    return providePresenterProvider.get();
  }

  /**
   * Assigns the activity's mPresenter through CourseInfoActivity_MembersInjector. Injecting the
   * same activity again assigns the same memoized presenter.
   */
  private CourseInfoActivity injectCourseInfoActivity(CourseInfoActivity instance) {
    CourseInfoActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private CourseInfoModule courseInfoModule;

    private UserModule userModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * The setters reject null immediately through checkNotNull, rather than at build time.
     */
    public Builder courseInfoModule(CourseInfoModule courseInfoModule) {
      this.courseInfoModule = Preconditions.checkNotNull(courseInfoModule);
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
     * courseInfoModule and appComponent must be set, or build fails. An unset userModule defaults
     * to a new UserModule.
     */
    public CourseInfoComponent build() {
      Preconditions.checkBuilderRequirement(courseInfoModule, CourseInfoModule.class);
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerCourseInfoComponent(courseInfoModule, userModule, appComponent);
    }
  }
}

/*
 * Builds the object graph for the subject list screen. A Builder takes a required
 * SubjectListModule, an optional UserModule and a required AppComponent, and the constructor
 * chains providers from Retrofit through the user, system, course and package services into a
 * UserInteractor. That interactor and the activity feed the SubjectListPresenter. Only the
 * activity and presenter are held once per component through DoubleCheck. inject() places that
 * presenter into the activity's mPresenter, and getPresenter() returns the identical instance.
 */
package com.qx.edu.online.pcomponent.pack;

import com.qx.edu.online.activity.pack.SubjectListActivity;
import com.qx.edu.online.activity.pack.SubjectListActivity_MembersInjector;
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
import com.qx.edu.online.pmodule.pack.SubjectListModule;
import com.qx.edu.online.pmodule.pack.SubjectListModule_ProvideActivityFactory;
import com.qx.edu.online.pmodule.pack.SubjectListModule_ProvidePresenterFactory;
import com.qx.edu.online.presenter.presenter.pack.SubjectListPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
public final class DaggerSubjectListComponent implements SubjectListComponent {
  /**
   * This provider is not memoized, so every get() on it or on any provider built over it calls
   * UserModule again.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<IUserService> provideIUserServiceProvider;

  private Provider<ISystemService> provideISystemServiceProvider;

  private Provider<ICourseService> provideICourseServiceProvider;

  private Provider<IPackageService> provideIPackageServiceProvider;

  /**
   * The interactor is rebuilt from the service providers on each get(), since nothing here caches
   * it.
   */
  private Provider<UserInteractor> provideUserInteractorProvider;

  private Provider<SubjectListActivity> provideActivityProvider;

  /**
   * Wrapped in DoubleCheck, this provider yields one presenter per component; the injected field
   * and getPresenter() therefore share it.
   */
  private Provider<SubjectListPresenter> providePresenterProvider;

  private DaggerSubjectListComponent(
      SubjectListModule subjectListModuleParam,
      UserModule userModuleParam,
      AppComponent appComponentParam) {
    initialize(subjectListModuleParam, userModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final SubjectListModule subjectListModuleParam,
      final UserModule userModuleParam,
      final AppComponent appComponentParam) {
    // The statements must keep this dependency order: each create() call reads the provider fields
    // at the moment it runs. Moving, say, the presenter line above the interactor line would pass
    // null into the presenter factory.
    this.provideActivityProvider =
        DoubleCheck.provider(
            SubjectListModule_ProvideActivityFactory.create(subjectListModuleParam));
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
            SubjectListModule_ProvidePresenterFactory.create(
                subjectListModuleParam, provideActivityProvider, provideUserInteractorProvider));
  }

  @Override
  public SubjectListActivity inject(SubjectListActivity activity) {
    return injectSubjectListActivity(activity);
  }

  @Override
  public SubjectListPresenter getPresenter() {
    return providePresenterProvider.get();
  }

  /**
   * Injects the single presenter into mPresenter and hands back the same activity, so the caller
   * can keep using the returned reference.
   */
  private SubjectListActivity injectSubjectListActivity(SubjectListActivity instance) {
    SubjectListActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private SubjectListModule subjectListModule;

    private UserModule userModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A null module fails immediately in checkNotNull; a later call overwrites this value.
     */
    public Builder subjectListModule(SubjectListModule subjectListModule) {
      this.subjectListModule = Preconditions.checkNotNull(subjectListModule);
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
     * A missing SubjectListModule fails first, before the other checks. A missing UserModule
     * quietly becomes new UserModule(). A missing AppComponent fails with its canonical class name
     * followed by " must be set".
     */
    public SubjectListComponent build() {
      if (subjectListModule == null) {
        throw new IllegalStateException(SubjectListModule.class.getCanonicalName()
            + " must be set");
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSubjectListComponent(subjectListModule, userModule, appComponent);
    }
  }
}

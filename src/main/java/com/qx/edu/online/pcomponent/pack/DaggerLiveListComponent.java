/*
 * Assembles the dependencies for the live list screen inside a course package. Builder gathers
 * LiveListModule, AppComponent and an optional UserModule, and initialize links a Retrofit
 * provider to four service providers, those to a UserInteractor, and that interactor plus the
 * activity to the LiveListPresenter. Because the activity and presenter providers are cached,
 * inject and getPresenter on one component always see the same presenter. Build a new component to
 * get a new presenter.
 */
package com.qx.edu.online.pcomponent.pack;

import com.qx.edu.online.activity.pack.LiveListActivity;
import com.qx.edu.online.activity.pack.LiveListActivity_MembersInjector;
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
import com.qx.edu.online.pmodule.pack.LiveListModule;
import com.qx.edu.online.pmodule.pack.LiveListModule_ProvideActivityFactory;
import com.qx.edu.online.pmodule.pack.LiveListModule_ProvidePresenterFactory;
import com.qx.edu.online.presenter.presenter.pack.LiveListPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 *课程包中直播列表模块Component
 */
public final class DaggerLiveListComponent implements LiveListComponent {

    /**
     * DoubleCheck caches the activity from LiveListModule after the first get(), so the presenter
     * is always built with that one object.
     */
    private Provider<LiveListActivity> provideActivityProvider;

    private Provider<LiveListPresenter> providePresenterProvider;

    /**
     * Feeds each of the four service factories. It has no DoubleCheck wrapper, so any reuse of the
     * Retrofit object depends on UserModule.
     */
    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<IUserService> provideIUserServiceProvider;

    private Provider<ISystemService> provideISystemServiceProvider;

    private Provider<ICourseService> provideICourseServiceProvider;

    private Provider<IPackageService> provideIPackageServiceProvider;

    /**
     * Combines the user, system, course and package services; it is consulted only when the cached
     * presenter is first built.
     */
    private Provider<UserInteractor> provideUserInteractorProvider;

    /**
     * Only Builder.build() calls this, after the required modules have been checked.
     */
    private DaggerLiveListComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each provider is created after every provider it takes as an argument. For
     * example, the interactor line needs all four service providers already assigned, and the
     * presenter line needs both the activity and interactor providers.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        this.provideActivityProvider =
                DoubleCheck.provider(LiveListModule_ProvideActivityFactory.create(builder.liveListModule));

        this.provideRetrofitProvider =
                UserModule_ProvideRetrofitFactory.create(builder.userModule);

        this.provideIUserServiceProvider = UserModule_ProvideIUserServiceFactory
                .create(builder.userModule, provideRetrofitProvider);

        this.provideISystemServiceProvider = UserModule_ProvideISystemServiceFactory
                .create(builder.userModule, provideRetrofitProvider);

        this.provideICourseServiceProvider = UserModule_ProvideICourseServiceFactory
                .create(builder.userModule, provideRetrofitProvider);

        this.provideIPackageServiceProvider = UserModule_ProvideIPackageServiceFactory
                .create(builder.userModule, provideRetrofitProvider);

        this.provideUserInteractorProvider = UserModule_ProvideUserInteractorFactory
                .create(builder.userModule, provideIUserServiceProvider, provideISystemServiceProvider, provideICourseServiceProvider, provideIPackageServiceProvider);

        // The presenter is created on the first get() and reused afterwards, so injecting the
        // activity twice still sets the same presenter.
        this.providePresenterProvider =
                DoubleCheck.provider(LiveListModule_ProvidePresenterFactory
                        .create(builder.liveListModule, provideActivityProvider, provideUserInteractorProvider));
    }

    @Override
    public LiveListActivity inject(LiveListActivity liveListActivity) {
        return injectLiveListActivity(liveListActivity);
    }

    @Override
    public LiveListPresenter getPresenter() {
        return providePresenterProvider.get();
    }

    /**
     * Reads the cached presenter and stores it in the activity's mPresenter field, then returns
     * the same activity instance.
     */
    private LiveListActivity injectLiveListActivity(LiveListActivity liveListActivity) {
        LiveListActivity_MembersInjector.injectMPresenter(liveListActivity, providePresenterProvider.get());
        return liveListActivity;
    }

    public static final class Builder {

        private AppComponent appComponent;

        private LiveListModule liveListModule;

        private UserModule userModule;

        private Builder() {
        }

        /**
         * LiveListModule and AppComponent are mandatory and each throws IllegalStateException
         * naming the missing class. UserModule is optional and defaults to a new instance, which
         * initialize then uses for all its factories.
         */
        public LiveListComponent build() {

            if (liveListModule == null) {
                throw new IllegalStateException(LiveListModule.class.getCanonicalName() + " must be set");
            }

            if (userModule == null) {
                this.userModule = new UserModule();
            }

            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }

            return new DaggerLiveListComponent(this);
        }

        /**
         * Null is refused here by Preconditions.checkNotNull with a NullPointerException; the
         * builder itself is returned for chaining.
         */
        public Builder liveListModule(LiveListModule liveListModule) {
            this.liveListModule = Preconditions.checkNotNull(liveListModule);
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
    }
}

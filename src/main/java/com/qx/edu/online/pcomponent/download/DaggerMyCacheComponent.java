/*
 * Uses Dagger to wire a MyCacheActivity to a MyCachePresenter. The Builder takes a MyCacheModule,
 * an optional UserModule and an AppComponent. The constructor's initialize step builds a provider
 * chain from Retrofit through four service interfaces into a UserInteractor, then combines that
 * with the activity to produce the presenter. Since the presenter provider is cached, inject and
 * getPresenter hand out one shared presenter per component.
 */
package com.qx.edu.online.pcomponent.download;

import com.qx.edu.online.activity.download.MyCacheActivity;
import com.qx.edu.online.activity.download.MyCacheActivity_MembersInjector;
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
import com.qx.edu.online.pmodule.download.MyCacheModule;
import com.qx.edu.online.pmodule.download.MyCacheModule_ProvideActivityFactory;
import com.qx.edu.online.pmodule.download.MyCacheModule_ProvidePresenterFactory;
import com.qx.edu.online.presenter.presenter.download.MyCachePresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerMyCacheComponent implements MyCacheComponent {
    /**
     * Each field is filled once by initialize, in dependency order rather than declaration order,
     * and is not changed later.
     */
    private Provider<IPackageService> provideIPackageServiceProvider;

    private Provider<IUserService> provideIUserServiceProvider;
    private Provider<ICourseService> provideICourseServiceProvider;
    private Provider<ISystemService> provideISystemServiceProvider;
    private Provider<UserInteractor> provideUserInteractorProvider;
    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<MyCacheActivity> provideActivityProvider;
    private Provider<MyCachePresenter> providePresenterProvider;

    private DaggerMyCacheComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The sequence is required because factories hold on to the providers passed to them. Retrofit
     * precedes the services, the services precede the interactor, and activity and interactor
     * precede the presenter; otherwise a null field would be captured.
     */
    private void initialize(final Builder builder) {
        // DoubleCheck stores the first activity returned and gives it back on each later get.
        this.provideActivityProvider = DoubleCheck.provider(MyCacheModule_ProvideActivityFactory.create(builder.myCacheModule));

        // No caching here, so each get, and each get on the service and interactor providers that
        // depend on it, reaches the UserModule factory again.
        this.provideRetrofitProvider = UserModule_ProvideRetrofitFactory.create(builder.userModule);
        this.provideIUserServiceProvider = UserModule_ProvideIUserServiceFactory.create(builder.userModule, provideRetrofitProvider);
        this.provideISystemServiceProvider = UserModule_ProvideISystemServiceFactory.create(builder.userModule, provideRetrofitProvider);
        this.provideICourseServiceProvider = UserModule_ProvideICourseServiceFactory.create(builder.userModule, provideRetrofitProvider);

        this.provideIPackageServiceProvider = UserModule_ProvideIPackageServiceFactory.create(builder.userModule, provideRetrofitProvider);

        this.provideUserInteractorProvider = UserModule_ProvideUserInteractorFactory.create(builder.userModule, provideIUserServiceProvider, provideISystemServiceProvider, provideICourseServiceProvider, provideIPackageServiceProvider);
        // Cached, so its dependencies are resolved only when the first presenter is built.
        this.providePresenterProvider = DoubleCheck.provider(MyCacheModule_ProvidePresenterFactory.create(builder.myCacheModule, provideActivityProvider, provideUserInteractorProvider));
    }

    @Override
    public MyCacheActivity inject(MyCacheActivity activity) {
        return injectMyCacheActivity(activity);
    }

    @Override
    public MyCachePresenter getPresenter() {
        return providePresenterProvider.get();
    }

    /**
     * Puts the presenter into mPresenter through the members injector, then returns the same
     * activity.
     */
    private MyCacheActivity injectMyCacheActivity(MyCacheActivity instance) {
        MyCacheActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
        return instance;
    }

    public static final class Builder {
        private MyCacheModule myCacheModule;
        private UserModule userModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Passing null throws NullPointerException immediately.
         */
        public Builder myCacheModule(MyCacheModule myCacheModule) {
            this.myCacheModule = Preconditions.checkNotNull(myCacheModule);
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
         * Throws IllegalStateException if myCacheModule or appComponent is missing. An absent
         * userModule gets a fresh default UserModule.
         */
        public MyCacheComponent build() {
            Preconditions.checkBuilderRequirement(myCacheModule, MyCacheModule.class);
            if (userModule == null) {
                this.userModule = new UserModule();
            }
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerMyCacheComponent(this);
        }
    }
}

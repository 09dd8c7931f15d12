/*
 * Assembles the Dagger graph that gives a DownloadSelectActivity its DownloadSelectPresenter. The
 * Builder collects a DownloadSelectModule, an optional UserModule and an AppComponent. build
 * passes them to the constructor, whose initialize call links Retrofit, four service interfaces, a
 * UserInteractor and finally the presenter. Because the presenter provider is cached, the instance
 * injected into the activity and the one from getPresenter match within one component.
 */
package com.qx.edu.online.pcomponent.download;

import com.qx.edu.online.activity.download.DownloadSelectActivity;
import com.qx.edu.online.activity.download.DownloadSelectActivity_MembersInjector;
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
import com.qx.edu.online.pmodule.download.DownloadSelectModule;
import com.qx.edu.online.pmodule.download.DownloadSelectModule_ProvideActivityFactory;
import com.qx.edu.online.pmodule.download.DownloadSelectModule_ProvidePresenterFactory;
import com.qx.edu.online.presenter.presenter.download.DownloadSelectPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerDownloadSelectComponent implements DownloadSelectComponent {
    /**
     * These providers are set only inside initialize and stay fixed afterwards; the component
     * exposes them solely through inject and getPresenter.
     */
    private Provider<ICourseService> provideICourseServiceProvider;

    private Provider<IPackageService> provideIPackageServiceProvider;

    private Provider<ISystemService> provideISystemServiceProvider;

    private Provider<IUserService> provideIUserServiceProvider;

    private Provider<Retrofit> provideRetrofitProvider;
    private Provider<UserInteractor> provideUserInteractorProvider;
    private Provider<DownloadSelectActivity> provideActivityProvider;
    private Provider<DownloadSelectPresenter> providePresenterProvider;

    private DaggerDownloadSelectComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each create call captures the providers it receives right then, so this order must hold:
     * Retrofit, then the services, then the interactor, with activity and interactor ready before
     * the presenter. Reordering would pass a still-null field.
     */
    private void initialize(final Builder builder) {
        // Wrapped in DoubleCheck, so the activity object is obtained once and reused on each get.
        this.provideActivityProvider = DoubleCheck.provider(DownloadSelectModule_ProvideActivityFactory.create(builder.downloadSelectModule));

        // Left uncached: every get goes back to the UserModule factory, and the same holds for the
        // service and interactor providers layered on it.
        this.provideRetrofitProvider = UserModule_ProvideRetrofitFactory.create(builder.userModule);
        this.provideIUserServiceProvider = UserModule_ProvideIUserServiceFactory.create(builder.userModule, provideRetrofitProvider);
        this.provideISystemServiceProvider = UserModule_ProvideISystemServiceFactory.create(builder.userModule, provideRetrofitProvider);
        this.provideICourseServiceProvider = UserModule_ProvideICourseServiceFactory.create(builder.userModule, provideRetrofitProvider);

        this.provideIPackageServiceProvider = UserModule_ProvideIPackageServiceFactory.create(builder.userModule, provideRetrofitProvider);

        this.provideUserInteractorProvider = UserModule_ProvideUserInteractorFactory.create(builder.userModule, provideIUserServiceProvider, provideISystemServiceProvider, provideICourseServiceProvider, provideIPackageServiceProvider);

        // Cached, so the activity and interactor providers are asked for values only on the first
        // get.
        this.providePresenterProvider = DoubleCheck.provider(DownloadSelectModule_ProvidePresenterFactory.create(builder.downloadSelectModule, provideActivityProvider, provideUserInteractorProvider));
    }

    @Override
    public DownloadSelectActivity inject(DownloadSelectActivity activity) {
        return injectDownloadSelectActivity(activity);
    }

    @Override
    public DownloadSelectPresenter getPresenter() {
        return providePresenterProvider.get();
    }

    /**
     * Assigns the presenter to mPresenter via the members injector and returns the instance it was
     * given.
     */
    private DownloadSelectActivity injectDownloadSelectActivity(DownloadSelectActivity instance) {
        DownloadSelectActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
        return instance;
    }

    public static final class Builder {
        private DownloadSelectModule downloadSelectModule;

        private UserModule userModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * A null argument throws NullPointerException here rather than at build time.
         */
        public Builder downloadSelectModule(DownloadSelectModule downloadSelectModule) {
            this.downloadSelectModule = Preconditions.checkNotNull(downloadSelectModule);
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
         * Fails with IllegalStateException when downloadSelectModule or appComponent is unset.
         * userModule alone falls back to a newly created UserModule.
         */
        public DownloadSelectComponent build() {
            Preconditions.checkBuilderRequirement(downloadSelectModule, DownloadSelectModule.class);
            if (userModule == null) {
                this.userModule = new UserModule();
            }
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerDownloadSelectComponent(this);
        }
    }
}

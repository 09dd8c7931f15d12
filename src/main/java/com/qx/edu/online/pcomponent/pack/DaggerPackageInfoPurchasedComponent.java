/*
 * Provides the dependencies of the purchased course package detail screen. Builder requires
 * PackageInfoPurchasedModule and AppComponent and accepts an optional UserModule. initialize then
 * links Retrofit to four service providers, those to a UserInteractor, and the interactor and
 * activity to a PackageInfoPurchasedPresenter. Both inject and getPresenter read the same cached
 * presenter provider, so a component serves one presenter for its whole life; a fresh component is
 * needed for a fresh presenter.
 */
package com.qx.edu.online.pcomponent.pack;

import com.qx.edu.online.activity.pack.PackageInfoPurchasedActivity;
import com.qx.edu.online.activity.pack.PackageInfoPurchasedActivity_MembersInjector;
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
import com.qx.edu.online.pmodule.pack.PackageInfoPurchasedModule;
import com.qx.edu.online.pmodule.pack.PackageInfoPurchasedModule_ProvideActivityFactory;
import com.qx.edu.online.pmodule.pack.PackageInfoPurchasedModule_ProvidePresenterFactory;
import com.qx.edu.online.presenter.presenter.pack.PackageInfoPurchasedPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * 已购课程包详情Component
 */
public final class DaggerPackageInfoPurchasedComponent implements PackageInfoPurchasedComponent {

    /**
     * DoubleCheck ensures PackageInfoPurchasedModule supplies the activity only once; every later
     * get() reuses it.
     */
    private Provider<PackageInfoPurchasedActivity> provideActivityProvider;

    private Provider<PackageInfoPurchasedPresenter> providePresenterProvider;

    /**
     * Common input to the user, system, course and package service factories; not cached here.
     */
    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<IUserService> provideIUserServiceProvider;

    private Provider<ISystemService> provideISystemServiceProvider;

    private Provider<ICourseService> provideICourseServiceProvider;

    private Provider<IPackageService> provideIPackageServiceProvider;

    /**
     * Built from the four service providers and used only as an argument to the presenter factory.
     * Because the presenter is cached, it is needed only when the presenter is first built.
     */
    private Provider<UserInteractor> provideUserInteractorProvider;

    /**
     * Called only from Builder.build(); initialize reads the builder's modules directly, so those
     * checks must pass first.
     */
    private DaggerPackageInfoPurchasedComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Every provider is assigned after the providers it takes. Retrofit comes first because all
     * four services take it, the services come next for the interactor, and the activity and
     * interactor come last for the presenter. Reordering these lines would give a factory a null
     * provider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        this.provideActivityProvider =
                DoubleCheck.provider(PackageInfoPurchasedModule_ProvideActivityFactory.create(builder.packageInfoPurchasedModule));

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

        // DoubleCheck builds the presenter on the first get() and then returns that instance
        // forever, so injection and getPresenter agree.
        this.providePresenterProvider =
                DoubleCheck.provider(PackageInfoPurchasedModule_ProvidePresenterFactory
                        .create(builder.packageInfoPurchasedModule, provideActivityProvider, provideUserInteractorProvider));
    }

    @Override
    public PackageInfoPurchasedActivity inject(PackageInfoPurchasedActivity packageInfoPurchasedActivity) {
        return injectPackageInfoPurchasedActivity(packageInfoPurchasedActivity);
    }

    @Override
    public PackageInfoPurchasedPresenter getPresenter() {
        return providePresenterProvider.get();
    }

    /**
     * Fetches the cached presenter, sets it into the activity's mPresenter field through the
     * members injector, and returns the same activity.
     */
    private PackageInfoPurchasedActivity injectPackageInfoPurchasedActivity(PackageInfoPurchasedActivity packageInfoPurchasedActivity) {
        PackageInfoPurchasedActivity_MembersInjector.injectMPresenter(packageInfoPurchasedActivity, providePresenterProvider.get());
        return packageInfoPurchasedActivity;
    }

    public static final class Builder {

        private AppComponent appComponent;

        private PackageInfoPurchasedModule packageInfoPurchasedModule;

        private UserModule userModule;

        private Builder() {
        }

        /**
         * Validation order is fixed: no PackageInfoPurchasedModule throws IllegalStateException
         * first, an unset UserModule becomes a new default, and no AppComponent throws last. If
         * both required parts are missing, only the module error is reported.
         */
        public PackageInfoPurchasedComponent build() {

            if (packageInfoPurchasedModule == null) {
                throw new IllegalStateException(PackageInfoPurchasedModule.class.getCanonicalName() + " must be set");
            }

            if (userModule == null) {
                this.userModule = new UserModule();
            }

            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }

            return new DaggerPackageInfoPurchasedComponent(this);
        }

        /**
         * A null argument fails immediately with NullPointerException from
         * Preconditions.checkNotNull. Otherwise the module is stored and the builder is returned
         * for chaining.
         */
        public Builder packageInfoPurchasedModule(PackageInfoPurchasedModule packageInfoPurchasedModule) {
            this.packageInfoPurchasedModule = Preconditions.checkNotNull(packageInfoPurchasedModule);
            return this;
        }

        public Builder userModule(UserModule userModule) {
            this.userModule = Preconditions.checkNotNull(userModule);
            return this;
        }

        /**
         * Same null rule as the other setters. build() insists this is set even though initialize
         * draws nothing from it.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}

/*
 * Builds the object graph for the course package detail screen. Builder takes PackageInfoModule
 * and AppComponent, which are required, and UserModule, which is optional. initialize chains
 * Retrofit into four service providers, then into a UserInteractor, and finally into a
 * PackageInfoPresenter that also receives the screen's activity. inject stores that presenter in
 * the activity and getPresenter returns it. The activity and presenter are cached per component,
 * so both calls hand out the same presenter.
 */
package com.qx.edu.online.pcomponent.pack;

import com.qx.edu.online.activity.pack.PackageInfoActivity;
import com.qx.edu.online.activity.pack.PackageInfoActivity_MembersInjector;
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
import com.qx.edu.online.pmodule.pack.PackageInfoModule;
import com.qx.edu.online.pmodule.pack.PackageInfoModule_ProvideActivityFactory;
import com.qx.edu.online.pmodule.pack.PackageInfoModule_ProvidePresenterFactory;
import com.qx.edu.online.presenter.presenter.pack.PackageInfoPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * 课程包详情Component
 */
public final class DaggerPackageInfoComponent implements PackageInfoComponent {

    /**
     * Cached through DoubleCheck, so PackageInfoModule is asked for the activity once and the
     * presenter receives that same instance.
     */
    private Provider<PackageInfoActivity> provideActivityProvider;

    private Provider<PackageInfoPresenter> providePresenterProvider;

    /**
     * Input to all four service factories below; this component does not cache it, so whether one
     * Retrofit object is reused is left to UserModule.
     */
    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<IUserService> provideIUserServiceProvider;

    private Provider<ISystemService> provideISystemServiceProvider;

    private Provider<ICourseService> provideICourseServiceProvider;

    private Provider<IPackageService> provideIPackageServiceProvider;

    /**
     * Depends on all four service providers; it is not cached and is pulled only when the
     * presenter is first created.
     */
    private Provider<UserInteractor> provideUserInteractorProvider;

    /**
     * Reached only via Builder.build(), so the modules that initialize reads have already passed
     * the null checks.
     */
    private DaggerPackageInfoComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Providers are built bottom-up: Retrofit, then the four services, then the interactor, then
     * the presenter from the activity and interactor. Each factory takes the provider objects
     * themselves, so a provider must be assigned before the line that passes it on, or that
     * factory would hold null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        this.provideActivityProvider =
                DoubleCheck.provider(PackageInfoModule_ProvideActivityFactory.create(builder.packageInfoModule));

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

        // Wrapped in DoubleCheck, so the first get() constructs the presenter and later gets
        // return it unchanged; inject and getPresenter therefore share one presenter.
        this.providePresenterProvider =
                DoubleCheck.provider(PackageInfoModule_ProvidePresenterFactory
                        .create(builder.packageInfoModule, provideActivityProvider, provideUserInteractorProvider));
    }

    @Override
    public PackageInfoActivity inject(PackageInfoActivity packageInfoActivity) {
        return injectPackageInfoActivity(packageInfoActivity);
    }

    @Override
    public PackageInfoPresenter getPresenter() {
        return providePresenterProvider.get();
    }

    /**
     * Passes the cached presenter to the members injector, which sets the activity's mPresenter,
     * and returns the activity it was given.
     */
    private PackageInfoActivity injectPackageInfoActivity(PackageInfoActivity packageInfoActivity) {
        PackageInfoActivity_MembersInjector.injectMPresenter(packageInfoActivity, providePresenterProvider.get());
        return packageInfoActivity;
    }

    public static final class Builder {

        private AppComponent appComponent;

        private PackageInfoModule packageInfoModule;

        private UserModule userModule;

        private Builder() {
        }

        /**
         * The first check throws IllegalStateException if PackageInfoModule was never set. A
         * missing UserModule is then filled with a default one. Only after that is AppComponent
         * checked, and its absence also throws IllegalStateException.
         */
        public PackageInfoComponent build() {

            if (packageInfoModule == null) {
                throw new IllegalStateException(PackageInfoModule.class.getCanonicalName() + " must be set");
            }

            if (userModule == null) {
                this.userModule = new UserModule();
            }

            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }

            return new DaggerPackageInfoComponent(this);
        }

        /**
         * Preconditions.checkNotNull throws NullPointerException for null, so bad input fails at
         * the setter rather than at build(). Returns the builder for chaining.
         */
        public Builder packageInfoModule(PackageInfoModule packageInfoModule) {
            this.packageInfoModule = Preconditions.checkNotNull(packageInfoModule);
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

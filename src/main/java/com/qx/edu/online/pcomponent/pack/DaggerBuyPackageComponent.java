/*
 * Wires the package purchase screen. The Builder collects the screen module, an optional
 * UserModule and the AppComponent, and the constructor turns them into a chain of providers that
 * inject and getPresenter draw from. Data flows from Retrofit to four service interfaces, then
 * into a UserInteractor, which joins the activity to build the presenter. The activity and
 * presenter providers are cached, so one component instance yields a single presenter however
 * often it is asked.
 */
package com.qx.edu.online.pcomponent.pack;

import com.qx.edu.online.activity.pack.BuyPackageActivity;
import com.qx.edu.online.activity.pack.BuyPackageActivity_MembersInjector;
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
import com.qx.edu.online.pmodule.pack.BuyPackageModule;
import com.qx.edu.online.pmodule.pack.BuyPackageModule_ProvideActivityFactory;
import com.qx.edu.online.pmodule.pack.BuyPackageModule_ProvidePresenterFactory;
import com.qx.edu.online.presenter.presenter.pack.BuyPackagePresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * 购买课程包Component
 */
public final class DaggerBuyPackageComponent implements BuyPackageComponent {

    /**
     * Wrapped in DoubleCheck, so the module is asked for the activity only on the first get(), and
     * later calls reuse that object.
     */
    private Provider<BuyPackageActivity> provideActivityProvider;

    private Provider<BuyPackagePresenter> providePresenterProvider;

    /**
     * Shared by the four service providers below; it is not wrapped in DoubleCheck, so this
     * component adds no caching of the Retrofit instance.
     */
    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<IUserService> provideIUserServiceProvider;

    private Provider<ISystemService> provideISystemServiceProvider;

    private Provider<ICourseService> provideICourseServiceProvider;

    private Provider<IPackageService> provideIPackageServiceProvider;

    /**
     * Takes all four services. It is not cached itself and is reached only through the presenter
     * provider, which is cached.
     */
    private Provider<UserInteractor> provideUserInteractorProvider;

    /**
     * Private, so instances come only from Builder.build(), which has already checked the required
     * modules before initialize reads them.
     */
    private DaggerBuyPackageComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assigns providers in dependency order: Retrofit before the services that take it, the
     * services before the interactor, and the activity and interactor before the presenter. Moving
     * a line above one of its inputs would hand a null provider to the factory.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        this.provideActivityProvider =
                DoubleCheck.provider(BuyPackageModule_ProvideActivityFactory.create(builder.buyPackageModule));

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

        // DoubleCheck makes the first get() build the presenter and every later get() return that
        // same object, so inject and getPresenter share one presenter per component.
        this.providePresenterProvider =
                DoubleCheck.provider(BuyPackageModule_ProvidePresenterFactory
                        .create(builder.buyPackageModule, provideActivityProvider, provideUserInteractorProvider));
    }

    /**
     * Sets the activity's presenter field and returns the same activity object.
     */
    @Override
    public BuyPackageActivity inject(BuyPackageActivity buyPackageActivity) {
        return injectBuyPackageActivity(buyPackageActivity);
    }

    @Override
    public BuyPackagePresenter getPresenter() {
        return providePresenterProvider.get();
    }

    private BuyPackageActivity injectBuyPackageActivity(BuyPackageActivity buyPackageActivity) {
        BuyPackageActivity_MembersInjector.injectMPresenter(buyPackageActivity, providePresenterProvider.get());
        return buyPackageActivity;
    }

    public static final class Builder {

        private AppComponent appComponent;

        private BuyPackageModule buyPackageModule;

        private UserModule userModule;

        private Builder() {
        }

        /**
         * Checks run in order: a missing BuyPackageModule throws IllegalStateException first, an
         * unset UserModule is replaced by a new default one, and a missing AppComponent throws
         * last. A builder lacking both required parts therefore reports the screen module.
         */
        public BuyPackageComponent build() {

            if (buyPackageModule == null) {
                throw new IllegalStateException(BuyPackageModule.class.getCanonicalName() + " must be set");
            }

            if (userModule == null) {
                this.userModule = new UserModule();
            }

            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }

            return new DaggerBuyPackageComponent(this);
        }

        /**
         * Rejects null at once through Preconditions.checkNotNull, which throws
         * NullPointerException, and returns this so calls can be chained.
         */
        public Builder buyPackageModule(BuyPackageModule buyPackageModule) {
            this.buyPackageModule = Preconditions.checkNotNull(buyPackageModule);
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

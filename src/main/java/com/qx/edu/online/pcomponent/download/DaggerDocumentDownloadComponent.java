/*
 * Builds the download selection screen's object graph with Dagger and wires the
 * DocumentDownloadActivity to its DocumentDownloadPresenter. The Builder gathers the modules and
 * hands them to the constructor. initialize then chains providers: Retrofit feeds four service
 * interfaces, those feed a UserInteractor, and the interactor plus the activity feed the presenter
 * factory. inject and getPresenter both read one cached presenter provider, so the presenter
 * placed in the activity and the one returned later are the same object for a given component
 * instance.
 */
package com.qx.edu.online.pcomponent.download;

import com.qx.edu.online.activity.download.DocumentDownloadActivity;
import com.qx.edu.online.activity.download.DocumentDownloadActivity_MembersInjector;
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
import com.qx.edu.online.pmodule.download.DocumentDownloadModule;
import com.qx.edu.online.pmodule.download.DocumentDownloadModule_ProvideActivityFactory;
import com.qx.edu.online.pmodule.download.DocumentDownloadModule_ProvidePresenterFactory;
import com.qx.edu.online.presenter.presenter.download.DocumentDownloadPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerDocumentDownloadComponent implements DocumentDownloadComponent {
    /**
     * Every provider field is assigned once in initialize and never reassigned, so the graph is
     * fixed when the constructor returns.
     */
    private Provider<ICourseService> provideICourseServiceProvider;

    private Provider<IPackageService> provideIPackageServiceProvider;

    private Provider<ISystemService> provideISystemServiceProvider;

    private Provider<IUserService> provideIUserServiceProvider;

    private Provider<Retrofit> provideRetrofitProvider;
    private Provider<UserInteractor> provideUserInteractorProvider;
    private Provider<DocumentDownloadActivity> provideActivityProvider;
    private Provider<DocumentDownloadPresenter> providePresenterProvider;

    private DaggerDocumentDownloadComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters because each factory keeps the provider references passed in at that moment.
     * Retrofit must come before the services, the services before the interactor, and the activity
     * and interactor before the presenter. A field assigned later would be passed as null.
     */
    private void initialize(final Builder builder) {
        // DoubleCheck caches the first value, so every later get yields the same activity object.
        this.provideActivityProvider = DoubleCheck.provider(DocumentDownloadModule_ProvideActivityFactory.create(builder.documentDownloadModule));

        // Not wrapped in DoubleCheck, so each get here, and on the service and interactor
        // providers built on it, calls back into its UserModule factory instead of reusing a
        // stored result.
        this.provideRetrofitProvider = UserModule_ProvideRetrofitFactory.create(builder.userModule);
        this.provideIUserServiceProvider = UserModule_ProvideIUserServiceFactory.create(builder.userModule, provideRetrofitProvider);
        this.provideISystemServiceProvider = UserModule_ProvideISystemServiceFactory.create(builder.userModule, provideRetrofitProvider);
        this.provideICourseServiceProvider = UserModule_ProvideICourseServiceFactory.create(builder.userModule, provideRetrofitProvider);

        this.provideIPackageServiceProvider = UserModule_ProvideIPackageServiceFactory.create(builder.userModule, provideRetrofitProvider);

        this.provideUserInteractorProvider = UserModule_ProvideUserInteractorFactory.create(builder.userModule, provideIUserServiceProvider, provideISystemServiceProvider, provideICourseServiceProvider, provideIPackageServiceProvider);

        // Also cached, so the activity and interactor are pulled only once, when the presenter is
        // first created.
        this.providePresenterProvider = DoubleCheck.provider(DocumentDownloadModule_ProvidePresenterFactory.create(builder.documentDownloadModule, provideActivityProvider, provideUserInteractorProvider));
    }

    @Override
    public DocumentDownloadActivity inject(DocumentDownloadActivity activity) {
        return injectDocumentDownloadActivity(activity);
    }

    @Override
    public DocumentDownloadPresenter getPresenter() {
        return providePresenterProvider.get();
    }

    /**
     * Sets the activity's mPresenter through its members injector and returns the same activity.
     */
    private DocumentDownloadActivity injectDocumentDownloadActivity(DocumentDownloadActivity instance) {
        DocumentDownloadActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
        return instance;
    }

    public static final class Builder {
        private DocumentDownloadModule documentDownloadModule;

        private UserModule userModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Throws NullPointerException on null at once, so an explicit null never reaches build.
         */
        public Builder documentDownloadModule(DocumentDownloadModule documentDownloadModule) {
            this.documentDownloadModule = Preconditions.checkNotNull(documentDownloadModule);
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
         * Throws IllegalStateException if documentDownloadModule or appComponent was never set. A
         * missing userModule is replaced by a new default UserModule instead.
         */
        public DocumentDownloadComponent build() {
            Preconditions.checkBuilderRequirement(documentDownloadModule, DocumentDownloadModule.class);
            if (userModule == null) {
                this.userModule = new UserModule();
            }
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerDocumentDownloadComponent(this);
        }
    }
}

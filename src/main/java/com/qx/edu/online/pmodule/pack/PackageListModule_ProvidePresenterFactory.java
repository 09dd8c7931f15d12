/*
 * Builds PackageListPresenter instances on demand: get pulls the activity and the UserInteractor
 * from their providers, then passes both to PackageListModule.providePresenter and rejects a null
 * result. The providers are stored rather than resolved in the constructor, so each get call reads
 * them afresh, and because the module method uses new, each call returns a different presenter.
 * The static providePresenter lets a caller that already holds the activity and interactor skip
 * the providers.
 */
package com.qx.edu.online.pmodule.pack;

import com.qx.edu.online.activity.pack.PackageListActivity;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.presenter.pack.PackageListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PackageListModule_ProvidePresenterFactory
        implements Factory<PackageListPresenter> {
    private final PackageListModule module;
    private final Provider<PackageListActivity> activityProvider;
    private final Provider<UserInteractor> interactorProvider;

    public PackageListModule_ProvidePresenterFactory(
            PackageListModule module,
            Provider<PackageListActivity> activityProvider,
            Provider<UserInteractor> interactorProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public PackageListPresenter get() {
        // Java evaluates arguments left to right, so the activity provider is asked before the
        // interactor provider.
        return providePresenter(module, activityProvider.get(), interactorProvider.get());
    }

    public static PackageListModule_ProvidePresenterFactory create(PackageListModule module,
                                                       Provider<PackageListActivity> activityProvider,
                                                       Provider<UserInteractor> interactorProvider) {
        return new PackageListModule_ProvidePresenterFactory(module, activityProvider, interactorProvider);
    }

    public static PackageListPresenter providePresenter(PackageListModule module,
                                                        PackageListActivity activity,
                                                        UserInteractor interactor) {
        return Preconditions.checkNotNull(
                module.providePresenter(activity, interactor),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

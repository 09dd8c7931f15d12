/*
 * Builds SubjectListPresenter instances on demand: get pulls the activity and the UserInteractor
 * from their providers, then passes both to SubjectListModule.providePresenter and rejects a null
 * result. The providers are stored rather than resolved in the constructor, so each get call reads
 * them afresh, and because the module method uses new, each call returns a different presenter.
 * The static providePresenter lets a caller that already holds the activity and interactor skip
 * the providers.
 */
package com.qx.edu.online.pmodule.pack;

import com.qx.edu.online.activity.pack.SubjectListActivity;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.presenter.pack.SubjectListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SubjectListModule_ProvidePresenterFactory
        implements Factory<SubjectListPresenter> {
    private final SubjectListModule module;
    private final Provider<SubjectListActivity> activityProvider;
    private final Provider<UserInteractor> interactorProvider;

    public SubjectListModule_ProvidePresenterFactory(
            SubjectListModule module,
            Provider<SubjectListActivity> activityProvider,
            Provider<UserInteractor> interactorProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public SubjectListPresenter get() {
        // Java evaluates arguments left to right, so the activity provider is asked before the
        // interactor provider.
        return providePresenter(module, activityProvider.get(), interactorProvider.get());
    }

    public static SubjectListModule_ProvidePresenterFactory create(SubjectListModule module,
                                                       Provider<SubjectListActivity> activityProvider,
                                                       Provider<UserInteractor> interactorProvider) {
        return new SubjectListModule_ProvidePresenterFactory(module, activityProvider, interactorProvider);
    }

    public static SubjectListPresenter providePresenter(SubjectListModule module,
                                                        SubjectListActivity activity,
                                                        UserInteractor interactor) {
        return Preconditions.checkNotNull(
                module.providePresenter(activity, interactor),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

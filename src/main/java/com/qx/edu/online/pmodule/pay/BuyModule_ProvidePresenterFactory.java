/*
 * Builds BuyPresenter instances on demand: get pulls the activity and the UserInteractor from
 * their providers, then passes both to BuyModule.providePresenter and rejects a null result. The
 * providers are stored rather than resolved in the constructor, so each get call reads them
 * afresh, and because the module method uses new, each call returns a different presenter. The
 * static providePresenter lets a caller holding both arguments skip the providers.
 */
package com.qx.edu.online.pmodule.pay;

import com.qx.edu.online.activity.pay.BuyActivity;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.presenter.pay.BuyPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BuyModule_ProvidePresenterFactory
        implements Factory<BuyPresenter> {
    private final BuyModule module;
    private final Provider<BuyActivity> activityProvider;
    private final Provider<UserInteractor> interactorProvider;

    public BuyModule_ProvidePresenterFactory(
            BuyModule module,
            Provider<BuyActivity> activityProvider,
            Provider<UserInteractor> interactorProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public BuyPresenter get() {
        // Java evaluates arguments left to right, so the activity provider is asked before the
        // interactor provider.
        return providePresenter(module, activityProvider.get(), interactorProvider.get());
    }

    public static BuyModule_ProvidePresenterFactory create(BuyModule module,
                                               Provider<BuyActivity> activityProvider,
                                               Provider<UserInteractor> interactorProvider) {
        return new BuyModule_ProvidePresenterFactory(module, activityProvider, interactorProvider);
    }

    public static BuyPresenter providePresenter(BuyModule module,
                                                BuyActivity activity,
                                                UserInteractor interactor) {
        return Preconditions.checkNotNull(
                module.providePresenter(activity, interactor),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

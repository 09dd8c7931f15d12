/*
 * Builds PayPresenter instances on demand: get pulls the activity and the UserInteractor from
 * their providers, then passes both to PayModule.providePresenter and rejects a null result. The
 * providers are stored rather than resolved in the constructor, so each get call reads them
 * afresh, and because the module method uses new, each call returns a different presenter. The
 * static providePresenter lets a caller holding both arguments skip the providers.
 */
package com.qx.edu.online.pmodule.pay;

import com.qx.edu.online.activity.pay.PayActivity;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.presenter.pay.PayPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PayModule_ProvidePresenterFactory
        implements Factory<PayPresenter> {
    private final PayModule module;
    private final Provider<PayActivity> activityProvider;
    private final Provider<UserInteractor> interactorProvider;

    public PayModule_ProvidePresenterFactory(
            PayModule module,
            Provider<PayActivity> activityProvider,
            Provider<UserInteractor> interactorProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.interactorProvider = interactorProvider;
    }

    @Override
    public PayPresenter get() {
        // Java evaluates arguments left to right, so the activity provider is asked before the
        // interactor provider.
        return providePresenter(module, activityProvider.get(), interactorProvider.get());
    }

    public static PayModule_ProvidePresenterFactory create(PayModule module,
                                               Provider<PayActivity> activityProvider,
                                               Provider<UserInteractor> interactorProvider) {
        return new PayModule_ProvidePresenterFactory(module, activityProvider, interactorProvider);
    }

    public static PayPresenter providePresenter(PayModule module,
                                                PayActivity activity,
                                                UserInteractor interactor) {
        return Preconditions.checkNotNull(
                module.providePresenter(activity, interactor),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

/*
 * Builds TICPresenter instances for the injector. It asks its providers for the activity and the
 * UserInteractor, then passes both to TICModule.providePresenter. It keeps the providers rather
 * than their values, so every get() queries them again and gets back a new presenter. The static
 * providePresenter serves callers that already hold both arguments and applies the same null
 * check.
 */
package com.qx.edu.online.pmodule.live;

import com.qx.edu.online.activity.live.TICActivity;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.presenter.live.TICPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TICModule_ProvidePresenterFactory implements Factory<TICPresenter> {
  private final TICModule module;

  private final Provider<TICActivity> activityProvider;

  private final Provider<UserInteractor> interactorProvider;

  public TICModule_ProvidePresenterFactory(
      TICModule module,
      Provider<TICActivity> activityProvider,
      Provider<UserInteractor> interactorProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public TICPresenter get() {
    // Arguments are evaluated left to right, so the activity provider is asked first; if either
    // provider fails, no presenter is built.
    return providePresenter(module, activityProvider.get(), interactorProvider.get());
  }

  public static TICModule_ProvidePresenterFactory create(
      TICModule module,
      Provider<TICActivity> activityProvider,
      Provider<UserInteractor> interactorProvider) {
    return new TICModule_ProvidePresenterFactory(module, activityProvider, interactorProvider);
  }

  public static TICPresenter providePresenter(
      TICModule instance, TICActivity activity, UserInteractor interactor) {
    // The module method ends in new, so as the code stands this null check never fires.
    return Preconditions.checkNotNull(instance.providePresenter(activity, interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds TRTCLivePresenter instances for the injector. It asks its providers for the activity and
 * the UserInteractor, then passes both to TRTCLiveModule.providePresenter. It keeps the providers
 * rather than their values, so every get() queries them again and gets back a new presenter. The
 * static providePresenter serves callers that already hold both arguments, and it shares the null
 * check used by get().
 */
package com.qx.edu.online.pmodule.live;

import com.qx.edu.online.activity.live.TRTCLiveActivity;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.presenter.live.TRTCLivePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TRTCLiveModule_ProvidePresenterFactory implements Factory<TRTCLivePresenter> {
  private final TRTCLiveModule module;

  private final Provider<TRTCLiveActivity> activityProvider;

  private final Provider<UserInteractor> interactorProvider;

  public TRTCLiveModule_ProvidePresenterFactory(
      TRTCLiveModule module,
      Provider<TRTCLiveActivity> activityProvider,
      Provider<UserInteractor> interactorProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public TRTCLivePresenter get() {
    // Arguments are evaluated left to right, so the activity provider is asked before the
    // interactor provider; if either provider fails, no presenter is built.
    return providePresenter(module, activityProvider.get(), interactorProvider.get());
  }

  public static TRTCLiveModule_ProvidePresenterFactory create(
      TRTCLiveModule module,
      Provider<TRTCLiveActivity> activityProvider,
      Provider<UserInteractor> interactorProvider) {
    return new TRTCLiveModule_ProvidePresenterFactory(module, activityProvider, interactorProvider);
  }

  public static TRTCLivePresenter providePresenter(
      TRTCLiveModule instance, TRTCLiveActivity activity, UserInteractor interactor) {
    // The module method ends in new, so as the code stands this null check never fires.
    return Preconditions.checkNotNull(instance.providePresenter(activity, interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds LivePresenter instances for the injector. It asks its providers for the activity and the
 * UserInteractor, then passes both to LiveModule.providePresenter. It keeps the providers rather
 * than their values, so every get() queries them again and gets back a new presenter. The static
 * providePresenter serves callers that already hold both arguments, and it shares the null check
 * used by get().
 */
package com.qx.edu.online.pmodule.live;

import com.qx.edu.online.activity.live.LiveActivity;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.presenter.live.LivePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LiveModule_ProvidePresenterFactory implements Factory<LivePresenter> {
  private final LiveModule module;

  private final Provider<LiveActivity> activityProvider;

  private final Provider<UserInteractor> interactorProvider;

  public LiveModule_ProvidePresenterFactory(
      LiveModule module,
      Provider<LiveActivity> activityProvider,
      Provider<UserInteractor> interactorProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public LivePresenter get() {
    // Arguments are evaluated left to right, so the activity provider is asked first; if either
    // provider fails, no presenter is built.
    return providePresenter(module, activityProvider.get(), interactorProvider.get());
  }

  public static LiveModule_ProvidePresenterFactory create(
      LiveModule module,
      Provider<LiveActivity> activityProvider,
      Provider<UserInteractor> interactorProvider) {
    return new LiveModule_ProvidePresenterFactory(module, activityProvider, interactorProvider);
  }

  public static LivePresenter providePresenter(
      LiveModule instance, LiveActivity activity, UserInteractor interactor) {
    // The module method ends in new, so as the code stands this null check never fires.
    return Preconditions.checkNotNull(instance.providePresenter(activity, interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}

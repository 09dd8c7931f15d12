/*
 * Builds MainPresenter instances for the injector. It asks its providers for the activity and the
 * UserInteractor, then passes both to MainModule.providePresenter. It keeps the providers rather
 * than their values, so every get() queries them again and gets back a new presenter. The static
 * providePresenter serves callers that already hold both arguments, and it shares the null check
 * used by get().
 */
package com.qx.edu.online.pmodule.main;

import com.qx.edu.online.activity.main.MainActivity;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.presenter.main.MainPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvidePresenterFactory implements Factory<MainPresenter> {
  private final MainModule module;

  private final Provider<MainActivity> activityProvider;

  private final Provider<UserInteractor> interactorProvider;

  public MainModule_ProvidePresenterFactory(
      MainModule module,
      Provider<MainActivity> activityProvider,
      Provider<UserInteractor> interactorProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public MainPresenter get() {
    // Arguments are evaluated left to right, so the activity provider is asked first; if either
    // provider fails, no presenter is built.
    return providePresenter(module, activityProvider.get(), interactorProvider.get());
  }

  public static MainModule_ProvidePresenterFactory create(
      MainModule module,
      Provider<MainActivity> activityProvider,
      Provider<UserInteractor> interactorProvider) {
    return new MainModule_ProvidePresenterFactory(module, activityProvider, interactorProvider);
  }

  public static MainPresenter providePresenter(
      MainModule instance, MainActivity activity, UserInteractor interactor) {
    // The module method ends in new, so as the code stands this null check never fires.
    return Preconditions.checkNotNull(instance.providePresenter(activity, interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}

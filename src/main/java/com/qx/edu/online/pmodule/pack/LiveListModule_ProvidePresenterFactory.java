/*
 * Produces LiveListPresenter objects for Dagger. It holds LiveListModule and two Providers, for
 * the LiveListActivity and the UserInteractor, and on each get() it reads both providers and
 * passes the results to LiveListModule.providePresenter. Values from earlier calls are not reused.
 */
package com.qx.edu.online.pmodule.pack;

import com.qx.edu.online.activity.pack.LiveListActivity;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.presenter.pack.LiveListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LiveListModule_ProvidePresenterFactory implements Factory<LiveListPresenter> {
  private final LiveListModule module;

  /**
   * Its value comes first in each get(), ahead of the interactor.
   */
  private final Provider<LiveListActivity> activityProvider;

  private final Provider<UserInteractor> interactorProvider;

  public LiveListModule_ProvidePresenterFactory(
      LiveListModule module,
      Provider<LiveListActivity> activityProvider,
      Provider<UserInteractor> interactorProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public LiveListPresenter get() {
    // Java evaluates these arguments left to right, so the activity is fetched before the
    // interactor, and if either provider throws, the presenter is never built. The module calls
    // new each time, so every get() gives a separate presenter.
    return providePresenter(module, activityProvider.get(), interactorProvider.get());
  }

  public static LiveListModule_ProvidePresenterFactory create(
      LiveListModule module,
      Provider<LiveListActivity> activityProvider,
      Provider<UserInteractor> interactorProvider) {
    return new LiveListModule_ProvidePresenterFactory(module, activityProvider, interactorProvider);
  }

  public static LiveListPresenter providePresenter(
      LiveListModule instance, LiveListActivity activity, UserInteractor userInteractor) {
    // A null from the module is stopped here with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.providePresenter(activity, userInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Creates MinePresenter objects for Dagger. It takes a MineFragment and a UserInteractor from two
 * Providers and passes them to MineModule.providePresenter. It stores the providers, not their
 * values, so every get() calls both providers again.
 */
package com.qx.edu.online.pmodule.mine;

import com.qx.edu.online.fragment.main.MineFragment;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.presenter.main.mine.MinePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MineModule_ProvidePresenterFactory implements Factory<MinePresenter> {
  private final MineModule module;

  /**
   * Its value goes to the module together with the interactor; the module stores neither.
   */
  private final Provider<MineFragment> activityProvider;

  private final Provider<UserInteractor> interactorProvider;

  public MineModule_ProvidePresenterFactory(
      MineModule module,
      Provider<MineFragment> activityProvider,
      Provider<UserInteractor> interactorProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public MinePresenter get() {
    // Java evaluates the arguments left to right, so the fragment is fetched before the
    // interactor, and if either provider throws, no presenter is built. Each call reaches the
    // module's new, so two get() calls give two distinct presenters.
    return providePresenter(module, activityProvider.get(), interactorProvider.get());
  }

  public static MineModule_ProvidePresenterFactory create(
      MineModule module,
      Provider<MineFragment> activityProvider,
      Provider<UserInteractor> interactorProvider) {
    return new MineModule_ProvidePresenterFactory(module, activityProvider, interactorProvider);
  }

  public static MinePresenter providePresenter(
      MineModule instance, MineFragment activity, UserInteractor userInteractor) {
    // If the module returned null, this would raise a NullPointerException with the message rather
    // than pass null on.
    return Preconditions.checkNotNull(instance.providePresenter(activity, userInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}

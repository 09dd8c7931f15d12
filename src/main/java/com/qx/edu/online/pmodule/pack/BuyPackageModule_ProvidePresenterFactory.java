/*
 * Makes BuyPackagePresenter objects for Dagger from a BuyPackageActivity and a UserInteractor,
 * each drawn from its own Provider and handed to BuyPackageModule.providePresenter. The factory
 * keeps the providers rather than their results, so each get() consults both providers again and
 * builds a new presenter.
 */
package com.qx.edu.online.pmodule.pack;

import com.qx.edu.online.activity.pack.BuyPackageActivity;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.presenter.pack.BuyPackagePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BuyPackageModule_ProvidePresenterFactory implements Factory<BuyPackagePresenter> {
  private final BuyPackageModule module;

  private final Provider<BuyPackageActivity> activityProvider;

  /**
   * This provider is called after the activity provider within each get().
   */
  private final Provider<UserInteractor> interactorProvider;

  public BuyPackageModule_ProvidePresenterFactory(
      BuyPackageModule module,
      Provider<BuyPackageActivity> activityProvider,
      Provider<UserInteractor> interactorProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public BuyPackagePresenter get() {
    // Left-to-right argument evaluation fetches the activity before the interactor, and an
    // exception from either means no presenter is built. Each call ends in the module's new, so
    // consecutive get() calls produce distinct presenters.
    return providePresenter(module, activityProvider.get(), interactorProvider.get());
  }

  public static BuyPackageModule_ProvidePresenterFactory create(
      BuyPackageModule module,
      Provider<BuyPackageActivity> activityProvider,
      Provider<UserInteractor> interactorProvider) {
    return new BuyPackageModule_ProvidePresenterFactory(module, activityProvider, interactorProvider);
  }

  public static BuyPackagePresenter providePresenter(
      BuyPackageModule instance, BuyPackageActivity activity, UserInteractor userInteractor) {
    // If the module ever returned null, this line would throw a NullPointerException with the
    // message instead of handing null to the caller.
    return Preconditions.checkNotNull(instance.providePresenter(activity, userInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}

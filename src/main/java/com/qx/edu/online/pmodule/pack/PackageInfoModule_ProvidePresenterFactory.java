/*
 * Creates PackageInfoPresenter objects for Dagger. It stores PackageInfoModule and two Providers,
 * one for the PackageInfoActivity and one for the UserInteractor. Each get() draws a value from
 * each provider and passes both to PackageInfoModule.providePresenter, so nothing is carried over
 * from one call to the next.
 */
package com.qx.edu.online.pmodule.pack;

import com.qx.edu.online.activity.pack.PackageInfoActivity;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.presenter.pack.PackageInfoPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PackageInfoModule_ProvidePresenterFactory implements Factory<PackageInfoPresenter> {
  private final PackageInfoModule module;

  private final Provider<PackageInfoActivity> activityProvider;

  /**
   * The interactor provider is read second, after the activity provider, on every get().
   */
  private final Provider<UserInteractor> interactorProvider;

  public PackageInfoModule_ProvidePresenterFactory(
      PackageInfoModule module,
      Provider<PackageInfoActivity> activityProvider,
      Provider<UserInteractor> interactorProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public PackageInfoPresenter get() {
    // With left-to-right evaluation the activity is fetched first and the interactor second, and
    // an exception from either aborts the call before a presenter exists. The module calls new
    // each time, so two get() calls yield two distinct presenters.
    return providePresenter(module, activityProvider.get(), interactorProvider.get());
  }

  public static PackageInfoModule_ProvidePresenterFactory create(
      PackageInfoModule module,
      Provider<PackageInfoActivity> activityProvider,
      Provider<UserInteractor> interactorProvider) {
    return new PackageInfoModule_ProvidePresenterFactory(module, activityProvider, interactorProvider);
  }

  public static PackageInfoPresenter providePresenter(
      PackageInfoModule instance, PackageInfoActivity activity, UserInteractor userInteractor) {
    // checkNotNull turns a null from the module into an immediate NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.providePresenter(activity, userInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}

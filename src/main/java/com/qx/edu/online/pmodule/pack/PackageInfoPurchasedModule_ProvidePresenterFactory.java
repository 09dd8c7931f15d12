/*
 * Supplies PackageInfoPurchasedPresenter objects to Dagger. It keeps PackageInfoPurchasedModule
 * and two Providers, one for the PackageInfoPurchasedActivity and one for the UserInteractor. On
 * every get() it asks both providers for a value and gives the pair to
 * PackageInfoPurchasedModule.providePresenter. Since the providers themselves are stored, no
 * earlier result is reused.
 */
package com.qx.edu.online.pmodule.pack;

import com.qx.edu.online.activity.pack.PackageInfoPurchasedActivity;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.presenter.pack.PackageInfoPurchasedPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PackageInfoPurchasedModule_ProvidePresenterFactory implements Factory<PackageInfoPurchasedPresenter> {
  private final PackageInfoPurchasedModule module;

  private final Provider<PackageInfoPurchasedActivity> activityProvider;

  /**
   * The interactor is requested from this provider only after the activity provider has returned.
   */
  private final Provider<UserInteractor> interactorProvider;

  public PackageInfoPurchasedModule_ProvidePresenterFactory(
      PackageInfoPurchasedModule module,
      Provider<PackageInfoPurchasedActivity> activityProvider,
      Provider<UserInteractor> interactorProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public PackageInfoPurchasedPresenter get() {
    // Java evaluates the arguments left to right, so the activity provider runs before the
    // interactor provider, and if either throws, no presenter is made. Each call reaches the
    // module's new, so repeated get() calls give different presenter instances.
    return providePresenter(module, activityProvider.get(), interactorProvider.get());
  }

  public static PackageInfoPurchasedModule_ProvidePresenterFactory create(
      PackageInfoPurchasedModule module,
      Provider<PackageInfoPurchasedActivity> activityProvider,
      Provider<UserInteractor> interactorProvider) {
    return new PackageInfoPurchasedModule_ProvidePresenterFactory(module, activityProvider, interactorProvider);
  }

  public static PackageInfoPurchasedPresenter providePresenter(
      PackageInfoPurchasedModule instance, PackageInfoPurchasedActivity activity, UserInteractor userInteractor) {
    // If the module returned null, this line would throw a NullPointerException with the message
    // instead of passing null to whatever requested the presenter.
    return Preconditions.checkNotNull(instance.providePresenter(activity, userInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}

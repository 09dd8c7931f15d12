/*
 * Writes a PackageInfoPurchasedPresenter into PackageInfoPurchasedActivity.mPresenter. create
 * wraps the provider, and injectMembers fetches one presenter from it per call. It hands that
 * presenter to the static injectMPresenter, which assigns the field directly.
 */
package com.qx.edu.online.activity.pack;

import com.qx.edu.online.presenter.presenter.pack.PackageInfoPurchasedPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PackageInfoPurchasedActivity_MembersInjector implements MembersInjector<PackageInfoPurchasedActivity> {
  private final Provider<PackageInfoPurchasedPresenter> mPresenterProvider;

  public PackageInfoPurchasedActivity_MembersInjector(
      Provider<PackageInfoPurchasedPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PackageInfoPurchasedActivity> create(
      Provider<PackageInfoPurchasedPresenter> mPresenterProvider) {
    return new PackageInfoPurchasedActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PackageInfoPurchasedActivity instance) {
    // Reached from the component built in the activity's setupActivityComponent, and the provider
    // is called again on each injection.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(PackageInfoPurchasedActivity instance,
      PackageInfoPurchasedPresenter mPresenter) {
    // A plain field write, which is why mPresenter in the activity is package-visible rather than
    // private.
    instance.mPresenter = mPresenter;
  }
}

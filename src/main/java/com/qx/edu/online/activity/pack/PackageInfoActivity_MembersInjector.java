/*
 * Sets the presenter field of PackageInfoActivity for Dagger. create wraps a Provider, and
 * injectMembers asks it for one presenter on each call. The static injectMPresenter then writes
 * that presenter straight into the activity's package-visible field.
 */
package com.qx.edu.online.activity.pack;

import com.qx.edu.online.presenter.presenter.pack.PackageInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PackageInfoActivity_MembersInjector implements MembersInjector<PackageInfoActivity> {
  private final Provider<PackageInfoPresenter> mPresenterProvider;

  public PackageInfoActivity_MembersInjector(Provider<PackageInfoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PackageInfoActivity> create(
      Provider<PackageInfoPresenter> mPresenterProvider) {
    return new PackageInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PackageInfoActivity instance) {
    // Each injection pulls from the provider again; whether that yields a shared or a new
    // presenter is up to the provider.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      PackageInfoActivity instance, PackageInfoPresenter mPresenter) {
    // A direct field write, so mPresenter in the activity cannot be private.
    instance.mPresenter = mPresenter;
  }
}

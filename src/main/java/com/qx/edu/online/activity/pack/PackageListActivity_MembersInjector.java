/*
 * Sets PackageListActivity.mPresenter. create wraps a Provider, and injectMembers asks it for one
 * presenter per call. The static injectMPresenter then assigns that presenter straight to the
 * package-visible field.
 */
package com.qx.edu.online.activity.pack;

import com.qx.edu.online.presenter.presenter.pack.PackageListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PackageListActivity_MembersInjector implements MembersInjector<PackageListActivity> {
  private final Provider<PackageListPresenter> mPresenterProvider;

  public PackageListActivity_MembersInjector(Provider<PackageListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PackageListActivity> create(
      Provider<PackageListPresenter> mPresenterProvider) {
    return new PackageListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PackageListActivity instance) {
    // Reached from the component built in the activity's setupActivityComponent, which gets a
    // fresh provider call each time.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(PackageListActivity instance,
      PackageListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

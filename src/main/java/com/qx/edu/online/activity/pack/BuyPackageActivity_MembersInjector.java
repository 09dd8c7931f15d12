/*
 * Sets the presenter field of a BuyPackageActivity from a Dagger Provider. injectMembers asks the
 * provider for a presenter on every call and writes it through the static injectMPresenter. That
 * direct write works because the field is package-private and this class is in the same package.
 */
package com.qx.edu.online.activity.pack;

import com.qx.edu.online.presenter.presenter.pack.BuyPackagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuyPackageActivity_MembersInjector implements MembersInjector<BuyPackageActivity> {
  private final Provider<BuyPackagePresenter> mPresenterProvider;

  public BuyPackageActivity_MembersInjector(Provider<BuyPackagePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BuyPackageActivity> create(
      Provider<BuyPackagePresenter> mPresenterProvider) {
    return new BuyPackageActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BuyPackageActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(BuyPackageActivity instance, BuyPackagePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

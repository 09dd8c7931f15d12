/*
 * Dagger members injector for BuyActivity. injectMembers gets a presenter from the stored Provider
 * each time it runs and passes it to the static injectMPresenter, which assigns the
 * package-visible mPresenter field directly.
 */
package com.qx.edu.online.activity.pay;

import com.qx.edu.online.presenter.presenter.pay.BuyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuyActivity_MembersInjector implements MembersInjector<BuyActivity> {
  private final Provider<BuyPresenter> mPresenterProvider;

  public BuyActivity_MembersInjector(Provider<BuyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BuyActivity> create(Provider<BuyPresenter> mPresenterProvider) {
    return new BuyActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BuyActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(BuyActivity instance, BuyPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

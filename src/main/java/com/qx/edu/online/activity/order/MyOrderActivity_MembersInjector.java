/*
 * Sets MyOrderActivity's presenter field from a Dagger provider. Each injectMembers call asks the
 * provider for a presenter and stores it through the static injectMPresenter, which can also be
 * called directly with an existing presenter.
 */
package com.qx.edu.online.activity.order;

import com.qx.edu.online.presenter.presenter.order.MyOrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyOrderActivity_MembersInjector implements MembersInjector<MyOrderActivity> {
  private final Provider<MyOrderPresenter> mPresenterProvider;

  public MyOrderActivity_MembersInjector(Provider<MyOrderPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyOrderActivity> create(
      Provider<MyOrderPresenter> mPresenterProvider) {
    return new MyOrderActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyOrderActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(MyOrderActivity instance, MyOrderPresenter mPresenter) {
    // A direct field write, so the field must stay non-private and this class must stay in the
    // activity's package.
    instance.mPresenter = mPresenter;
  }
}

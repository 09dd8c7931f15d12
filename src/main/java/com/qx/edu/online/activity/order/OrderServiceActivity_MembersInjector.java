/*
 * Injects OrderServiceActivity's presenter field. Each injectMembers call takes a presenter from
 * the provider and assigns it through the static injectMPresenter, which can also be called with a
 * presenter obtained elsewhere. Because the field is package-private, this class must sit in the
 * activity's package to write it.
 */
package com.qx.edu.online.activity.order;

import com.qx.edu.online.presenter.presenter.order.OrderServicePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderServiceActivity_MembersInjector implements MembersInjector<OrderServiceActivity> {
  private final Provider<OrderServicePresenter> mPresenterProvider;

  public OrderServiceActivity_MembersInjector(Provider<OrderServicePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OrderServiceActivity> create(
      Provider<OrderServicePresenter> mPresenterProvider) {
    return new OrderServiceActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OrderServiceActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(OrderServiceActivity instance,
      OrderServicePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

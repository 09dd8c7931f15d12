/*
 * Sets TICActivity's presenter field through Dagger. injectMembers takes a presenter from the
 * provider and assigns it directly to the field, which is why that field cannot be private.
 */
package com.qx.edu.online.activity.live;

import com.qx.edu.online.presenter.presenter.live.TICPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TICActivity_MembersInjector implements MembersInjector<TICActivity> {
  private final Provider<TICPresenter> mPresenterProvider;

  public TICActivity_MembersInjector(Provider<TICPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TICActivity> create(Provider<TICPresenter> mPresenterProvider) {
    return new TICActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TICActivity instance) {
    // A presenter is requested from the provider on each call; whether it is a fresh instance
    // depends on how that provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(TICActivity instance, TICPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

/*
 * Fills the presenter field of a MainActivity from a presenter provider: create or the constructor
 * keeps the provider, and injectMembers takes one presenter from it and passes it to the static
 * setter.
 */
package com.qx.edu.online.activity.main;

import com.qx.edu.online.presenter.presenter.main.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mPresenter on a MainActivity. Each injectMembers call queries the provider again and
 * overwrites the field.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Kept for the injector's lifetime; its get() decides whether activities share one presenter or
   * each gets a new one.
   */
  private final Provider<MainPresenter> mPresenterProvider;

  public MainActivity_MembersInjector(Provider<MainPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MainPresenter> mPresenterProvider) {
    return new MainActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static so a caller that already holds a presenter can set the field without a provider; a null
   * presenter is stored as given.
   */
  public static void injectMPresenter(MainActivity instance, MainPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

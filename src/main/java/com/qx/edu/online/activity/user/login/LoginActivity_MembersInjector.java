/*
 * Fills the presenter field of a LoginActivity: the injector keeps a presenter provider from
 * create or its constructor, and injectMembers takes one presenter from it and passes it to the
 * static setter.
 */
package com.qx.edu.online.activity.user.login;

import com.qx.edu.online.presenter.presenter.user.login.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mPresenter on a LoginActivity. Each injectMembers call queries the provider again and
 * overwrites the field.
 */
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  /**
   * Kept for the injector's lifetime; its get() decides whether login activities share one
   * presenter or each receives a new one.
   */
  private final Provider<LoginPresenter> mPresenterProvider;

  public LoginActivity_MembersInjector(Provider<LoginPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginPresenter> mPresenterProvider) {
    return new LoginActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static so a caller holding a presenter can assign it directly, with no provider; no null check
   * is made, so null is stored as given.
   */
  public static void injectMPresenter(LoginActivity instance, LoginPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

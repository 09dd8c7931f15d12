/*
 * Fills ForgetActivity's presenter field. injectMembers asks the stored provider for one
 * ForgetPresenter and passes it to injectMPresenter, which writes it straight into the
 * package-visible field. Whether each call yields a new presenter depends on the provider given to
 * create.
 */
package com.qx.edu.online.activity.user.forget;

import com.qx.edu.online.presenter.presenter.user.forget.ForgetPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgetActivity_MembersInjector
    implements MembersInjector<ForgetActivity> {
  private final Provider<ForgetPresenter> mPresenterProvider;

  public ForgetActivity_MembersInjector(Provider<ForgetPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ForgetActivity> create(
      Provider<ForgetPresenter> mPresenterProvider) {
    return new ForgetActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ForgetActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      ForgetActivity instance, ForgetPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

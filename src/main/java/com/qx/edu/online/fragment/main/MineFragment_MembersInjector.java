/*
 * Injects the presenter into a MineFragment. create wraps a provider, and each injectMembers call
 * pulls one MinePresenter from it and passes it to injectMPresenter, which assigns the fragment
 * field.
 */
package com.qx.edu.online.fragment.main;

import com.qx.edu.online.presenter.presenter.main.mine.MinePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mPresenter on a MineFragment. Each injectMembers call queries the provider again and
 * overwrites the field.
 */
public final class MineFragment_MembersInjector implements MembersInjector<MineFragment> {
  /**
   * Queried once per injectMembers call; the provider alone decides whether repeated calls give
   * the same presenter.
   */
  private final Provider<MinePresenter> mPresenterProvider;

  public MineFragment_MembersInjector(Provider<MinePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MineFragment> create(
      Provider<MinePresenter> mPresenterProvider) {
    return new MineFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MineFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the field directly, so mPresenter must stay non-private.
   */
  public static void injectMPresenter(MineFragment instance, MinePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

/*
 * Fills the presenter field of a SettingActivity: the provider given to create or the constructor
 * is kept, and each injectMembers takes one presenter from it and hands it to the static setter
 * below.
 */
package com.qx.edu.online.activity.user.setting;

import com.qx.edu.online.presenter.presenter.user.setting.SettingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mPresenter on a SettingActivity. Each injectMembers call queries the provider again and
 * overwrites the field.
 */
public final class SettingActivity_MembersInjector implements MembersInjector<SettingActivity> {
  /**
   * Kept for the injector's whole life; its get() alone decides whether settings activities share
   * one presenter or each gets a fresh one.
   */
  private final Provider<SettingPresenter> mPresenterProvider;

  public SettingActivity_MembersInjector(Provider<SettingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SettingActivity> create(
      Provider<SettingPresenter> mPresenterProvider) {
    return new SettingActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static so code already holding a presenter can set the field without going through a provider;
   * a null argument is stored unchanged.
   */
  public static void injectMPresenter(SettingActivity instance, SettingPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

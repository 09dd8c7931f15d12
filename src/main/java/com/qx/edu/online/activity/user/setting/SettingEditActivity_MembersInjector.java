/*
 * Dagger members injector that fills SettingEditActivity.mPresenter: injectMembers asks the stored
 * provider for a presenter and hands it to injectMPresenter, which writes the package-private
 * field.
 */
package com.qx.edu.online.activity.user.setting;

import com.qx.edu.online.presenter.presenter.user.setting.SettingEditPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingEditActivity_MembersInjector
    implements MembersInjector<SettingEditActivity> {
  private final Provider<SettingEditPresenter> mPresenterProvider;

  public SettingEditActivity_MembersInjector(Provider<SettingEditPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SettingEditActivity> create(
      Provider<SettingEditPresenter> mPresenterProvider) {
    return new SettingEditActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SettingEditActivity instance) {
    // get() is called again on every injection, so whether instances are shared depends on how the
    // provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      SettingEditActivity instance, SettingEditPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

/*
 * Fills the video selection screen's presenter field from a provider. injectMembers takes one
 * presenter from the provider on each call and passes it to injectMPresenter, which writes the
 * field directly. That is possible only because the field is non-private and this class sits in
 * the activity's package.
 */
package com.qx.edu.online.activity.download;

import com.qx.edu.online.presenter.presenter.download.DownloadSelectPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadSelectActivity_MembersInjector
    implements MembersInjector<DownloadSelectActivity> {
  private final Provider<DownloadSelectPresenter> mPresenterProvider;

  public DownloadSelectActivity_MembersInjector(
      Provider<DownloadSelectPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DownloadSelectActivity> create(
      Provider<DownloadSelectPresenter> mPresenterProvider) {
    return new DownloadSelectActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DownloadSelectActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(DownloadSelectActivity instance,
      DownloadSelectPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

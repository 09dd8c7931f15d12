/*
 * Fills the document download screen's presenter field from a provider. injectMembers gets one
 * presenter per call and hands it to injectMPresenter, which assigns the field directly. This
 * needs the field to be non-private and the injector to be in the same package as the activity.
 */
package com.qx.edu.online.activity.download;

import com.qx.edu.online.presenter.presenter.download.DocumentDownloadPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DocumentDownloadActivity_MembersInjector
    implements MembersInjector<DocumentDownloadActivity> {
  private final Provider<DocumentDownloadPresenter> mPresenterProvider;

  public DocumentDownloadActivity_MembersInjector(
      Provider<DocumentDownloadPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DocumentDownloadActivity> create(
      Provider<DocumentDownloadPresenter> mPresenterProvider) {
    return new DocumentDownloadActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DocumentDownloadActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(DocumentDownloadActivity instance,
      DocumentDownloadPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

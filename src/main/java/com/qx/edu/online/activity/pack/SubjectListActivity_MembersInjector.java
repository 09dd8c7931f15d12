/*
 * Dagger members injector that fills a SubjectListActivity's mPresenter field. injectMembers asks
 * the stored Provider for a presenter on each call and hands it to the static injectMPresenter,
 * which writes the field directly. Because of that direct write, the field cannot be private.
 */
package com.qx.edu.online.activity.pack;

import com.qx.edu.online.presenter.presenter.pack.SubjectListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubjectListActivity_MembersInjector
    implements MembersInjector<SubjectListActivity> {
  private final Provider<SubjectListPresenter> mPresenterProvider;

  public SubjectListActivity_MembersInjector(Provider<SubjectListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SubjectListActivity> create(
      Provider<SubjectListPresenter> mPresenterProvider) {
    return new SubjectListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SubjectListActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      SubjectListActivity instance, SubjectListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

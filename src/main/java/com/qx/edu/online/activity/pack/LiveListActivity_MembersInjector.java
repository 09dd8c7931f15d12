/*
 * Writes a LiveListPresenter from its Provider into LiveListActivity's package-private mPresenter
 * field. injectMembers fetches a value from the provider on each call, and the static
 * injectMPresenter does the assignment. injectMPresenter can also be called directly with a
 * presenter that already exists.
 */
package com.qx.edu.online.activity.pack;

import com.qx.edu.online.presenter.presenter.pack.LiveListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveListActivity_MembersInjector implements MembersInjector<LiveListActivity> {
  private final Provider<LiveListPresenter> mPresenterProvider;

  public LiveListActivity_MembersInjector(Provider<LiveListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LiveListActivity> create(
      Provider<LiveListPresenter> mPresenterProvider) {
    return new LiveListActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LiveListActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(LiveListActivity instance, LiveListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

/*
 * A Dagger member injector that writes a presenter from its Provider into LiveActivity.mPresenter,
 * fetching it through the provider on every injectMembers call.
 */
package com.qx.edu.online.activity.live;

import com.qx.edu.online.presenter.presenter.live.LivePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveActivity_MembersInjector
  implements MembersInjector<LiveActivity>
{
  private final Provider<LivePresenter> mPresenterProvider;

  public LiveActivity_MembersInjector(Provider<LivePresenter> mPresenterProvider)
  {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LiveActivity> create(Provider<LivePresenter> provider)
  {
    return new LiveActivity_MembersInjector(provider);
  }

  /**
   * This is the static form of the write and needs no injector instance. It requires mPresenter to
   * stay non-private and in this package.
   */
  public static void injectMPresenter(LiveActivity activity, LivePresenter mPresenter)
  {
    activity.mPresenter = mPresenter;
  }

  @Override
  public void injectMembers(LiveActivity activity)
  {
    injectMPresenter(activity, this.mPresenterProvider.get());
  }
}

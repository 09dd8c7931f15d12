/*
 * A Dagger member injector that sets MyCacheActivity's presenter field from a Provider. Each
 * injectMembers call asks the provider again, so whether activities share a presenter depends on
 * how the provider is bound.
 */
package com.qx.edu.online.activity.download;

import com.qx.edu.online.presenter.presenter.download.MyCachePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCacheActivity_MembersInjector
  implements MembersInjector<MyCacheActivity>
{
  private final Provider<MyCachePresenter> mPresenterProvider;

  public MyCacheActivity_MembersInjector(Provider<MyCachePresenter> mPresenterProvider)
  {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyCacheActivity> create(Provider<MyCachePresenter> provider)
  {
    return new MyCacheActivity_MembersInjector(provider);
  }

  /**
   * This is the static form of the field write and works without an injector instance. It requires
   * mPresenter to stay non-private and in this package.
   */
  public static void injectMPresenter(MyCacheActivity activity, MyCachePresenter mPresenter)
  {
    activity.mPresenter = mPresenter;
  }

  @Override
  public void injectMembers(MyCacheActivity activity)
  {
    injectMPresenter(activity, this.mPresenterProvider.get());
  }
}

/*
 * Sets TRTCLiveActivity's mPresenter field to a TRTCLivePresenter taken from a Dagger provider.
 * create wraps the provider, and injectMembers does the assignment through the static helper,
 * which also allows direct injection with a given presenter.
 */
package com.qx.edu.online.activity.live;

import com.qx.edu.online.presenter.presenter.live.TRTCLivePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TRTCLiveActivity_MembersInjector implements MembersInjector<TRTCLiveActivity> {
  private final Provider<TRTCLivePresenter> mPresenterProvider;

  public TRTCLiveActivity_MembersInjector(Provider<TRTCLivePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TRTCLiveActivity> create(
      Provider<TRTCLivePresenter> mPresenterProvider) {
    return new TRTCLiveActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TRTCLiveActivity instance) {
    // The provider is queried once per injectMembers call, so injecting the same activity twice
    // replaces its presenter reference.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(TRTCLiveActivity instance, TRTCLivePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

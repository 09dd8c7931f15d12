/*
 * Dagger members injector that fills MobileBindActivity.mPresenter. injectMembers asks the
 * provider for a presenter on every call and passes it to the static injectMPresenter, which
 * assigns the field directly. Whether each call gets a new instance depends on the provider.
 */
package com.qx.edu.online.activity.user.bind;

import com.qx.edu.online.presenter.presenter.user.bind.MobileBindPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MobileBindActivity_MembersInjector implements MembersInjector<MobileBindActivity> {
  private final Provider<MobileBindPresenter> mPresenterProvider;

  public MobileBindActivity_MembersInjector(Provider<MobileBindPresenter> mPresenterProvider) {  
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MobileBindActivity> create(Provider<MobileBindPresenter> mPresenterProvider) {  
      return new MobileBindActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MobileBindActivity instance) {  
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(MobileBindActivity instance, MobileBindPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

package com.qx.edu.online.fragment.main;

import com.qx.edu.online.presenter.presenter.main.home.HomePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that fills HomeFragment.mPresenter from a provider. Each injectMembers
 * call asks the provider again, so whether the presenter is new or shared depends on the
 * provider's scope. The static injectMPresenter writes the package-private field directly, so this
 * class must share the fragment's package.
 */
public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<HomePresenter> mPresenterProvider;

  public HomeFragment_MembersInjector(Provider<HomePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<HomePresenter> mPresenterProvider) {
    return new HomeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(HomeFragment instance, HomePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

/*
 * Builds HomePresenter objects for the graph. get pulls the fragment and then the UserInteractor
 * from their providers and passes both to HomeModule.providePresenter. The static providePresenter
 * adds a non-null check, so it can be called without a factory instance. create behaves like the
 * constructor.
 */
package com.qx.edu.online.pmodule.home;

import com.qx.edu.online.fragment.main.HomeFragment;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.presenter.main.home.HomePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeModule_ProvidePresenterFactory implements Factory<HomePresenter> {
  private final HomeModule module;

  /**
   * Queried lazily in get, so construction never touches the fragment.
   */
  private final Provider<HomeFragment> activityProvider;

  private final Provider<UserInteractor> interactorProvider;

  public HomeModule_ProvidePresenterFactory(HomeModule module, Provider<HomeFragment> activityProvider, Provider<UserInteractor> interactorProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public HomePresenter get() {
    // The fragment provider runs before the interactor provider. Each call produces a new
    // presenter, because the module method is unscoped.
    return providePresenter(module, activityProvider.get(), interactorProvider.get());
  }

  public static HomeModule_ProvidePresenterFactory create(HomeModule module, Provider<HomeFragment> activityProvider, Provider<UserInteractor> interactorProvider) {
    return new HomeModule_ProvidePresenterFactory(module, activityProvider, interactorProvider);
  }

  public static HomePresenter providePresenter(HomeModule instance, HomeFragment activity, UserInteractor interactor) {
    // Raises NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.providePresenter(activity, interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Dagger Factory that builds MobileBindPresenter objects by asking its two providers for the
 * activity and the UserInteractor and passing both to MobileBindModule.providePresenter. The
 * static create() builds the factory. The static providePresenter() calls the module directly and
 * rejects a null result, so the same check applies whether or not a factory instance is used.
 */
package com.qx.edu.online.pmodule.user.bind;

import com.qx.edu.online.activity.user.bind.MobileBindActivity;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.presenter.user.bind.MobileBindPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MobileBindModule_ProvidePresenterFactory implements Factory<MobileBindPresenter> {
  private final MobileBindModule module;
  
  /**
   * Providers are held rather than their values, so they are consulted on each get() and not when
   * the factory is built.
   */
  private final Provider<MobileBindActivity> activityProvider;
  
  private final Provider<UserInteractor> interactorProvider;
  
  public MobileBindModule_ProvidePresenterFactory(MobileBindModule module, Provider<MobileBindActivity> activityProvider, Provider<UserInteractor> interactorProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.interactorProvider = interactorProvider;
  }
  
  @Override
  public MobileBindPresenter get() {
    // Java evaluates arguments left to right, so the activity provider is queried before the
    // interactor provider. Each call reaches the module's new-presenter code, giving a fresh
    // instance.
    return providePresenter(module, activityProvider.get(), interactorProvider.get());
  }
  
  public static MobileBindModule_ProvidePresenterFactory create(MobileBindModule module, Provider<MobileBindActivity> activityProvider, Provider<UserInteractor> interactorProvider) {
    return new MobileBindModule_ProvidePresenterFactory(module, activityProvider, interactorProvider);
  }
  
  public static MobileBindPresenter providePresenter(MobileBindModule instance, MobileBindActivity activity, UserInteractor interactor) {
    return Preconditions.checkNotNull(
        instance.providePresenter(activity, interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

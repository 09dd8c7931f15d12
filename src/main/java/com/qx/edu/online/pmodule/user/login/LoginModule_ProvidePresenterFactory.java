/*
 * Builds LoginPresenter objects for Dagger. get() fetches the activity and the UserInteractor from
 * the stored providers and hands them to LoginModule.providePresenter. The static create() makes
 * the factory, and the static providePresenter() calls the module directly, throwing if it would
 * return null.
 */
package com.qx.edu.online.pmodule.user.login;

import com.qx.edu.online.activity.user.login.LoginActivity;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.presenter.user.login.LoginPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvidePresenterFactory implements Factory<LoginPresenter> {
  private final LoginModule module;
  
  /**
   * A Provider rather than a value, so the activity is requested anew on every get().
   */
  private final Provider<LoginActivity> activityProvider;
  
  private final Provider<UserInteractor> interactorProvider;
  
  public LoginModule_ProvidePresenterFactory(LoginModule module, Provider<LoginActivity> activityProvider, Provider<UserInteractor> interactorProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.interactorProvider = interactorProvider;
  }
  
  @Override
  public LoginPresenter get() {
    // Arguments are evaluated left to right, so the activity is fetched before the interactor.
    // Each call ends in the module's constructor call and so returns a new presenter.
    return providePresenter(module, activityProvider.get(), interactorProvider.get());
  }
  
  public static LoginModule_ProvidePresenterFactory create(LoginModule module, Provider<LoginActivity> activityProvider, Provider<UserInteractor> interactorProvider) {
    return new LoginModule_ProvidePresenterFactory(module, activityProvider, interactorProvider);
  }
  
  public static LoginPresenter providePresenter(LoginModule instance, LoginActivity activity, UserInteractor interactor) {
    return Preconditions.checkNotNull(
        instance.providePresenter(activity, interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

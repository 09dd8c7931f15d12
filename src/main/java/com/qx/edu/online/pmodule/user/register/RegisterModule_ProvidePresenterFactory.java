/*
 * Dagger Factory for RegisterPresenter. Each get() draws the activity and the UserInteractor from
 * their providers and passes both to RegisterModule.providePresenter. The static create() builds
 * the factory, and the static providePresenter() invokes the module directly while rejecting a
 * null presenter.
 */
package com.qx.edu.online.pmodule.user.register;

import com.qx.edu.online.activity.user.register.RegisterActivity;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.presenter.user.register.RegisterPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegisterModule_ProvidePresenterFactory implements Factory<RegisterPresenter> {
  private final RegisterModule module;
  
  /**
   * Stored as a Provider so the activity is resolved at each get() rather than once at
   * construction.
   */
  private final Provider<RegisterActivity> activityProvider;
  
  private final Provider<UserInteractor> interactorProvider;
  
  public RegisterModule_ProvidePresenterFactory(RegisterModule module, Provider<RegisterActivity> activityProvider, Provider<UserInteractor> interactorProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.interactorProvider = interactorProvider;
  }
  
  @Override
  public RegisterPresenter get() {
    // The activity provider runs before the interactor provider because of left-to-right argument
    // evaluation, and every call returns a newly built presenter.
    return providePresenter(module, activityProvider.get(), interactorProvider.get());
  }
  
  public static RegisterModule_ProvidePresenterFactory create(RegisterModule module, Provider<RegisterActivity> activityProvider, Provider<UserInteractor> interactorProvider) {
    return new RegisterModule_ProvidePresenterFactory(module, activityProvider, interactorProvider);
  }
  
  public static RegisterPresenter providePresenter(RegisterModule instance, RegisterActivity activity, UserInteractor interactor) {
    return Preconditions.checkNotNull(
        instance.providePresenter(activity, interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

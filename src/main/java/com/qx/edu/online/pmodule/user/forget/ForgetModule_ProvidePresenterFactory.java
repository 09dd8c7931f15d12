/*
 * Supplies ForgetPresenter instances to Dagger. Each get() pulls the activity and UserInteractor
 * from their providers, then passes them to ForgetModule.providePresenter. The static create()
 * constructs the factory, and the static providePresenter() invokes the module directly while
 * guaranteeing a non-null presenter.
 */
package com.qx.edu.online.pmodule.user.forget;

import com.qx.edu.online.activity.user.forget.ForgetActivity;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.presenter.user.forget.ForgetPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForgetModule_ProvidePresenterFactory implements Factory<ForgetPresenter> {
  private final ForgetModule module;
  
  /**
   * Kept as a Provider so the activity is looked up on every get(), not captured once here.
   */
  private final Provider<ForgetActivity> activityProvider;
  
  private final Provider<UserInteractor> interactorProvider;
  
  public ForgetModule_ProvidePresenterFactory(ForgetModule module, Provider<ForgetActivity> activityProvider, Provider<UserInteractor> interactorProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.interactorProvider = interactorProvider;
  }
  
  @Override
  public ForgetPresenter get() {
    // The activity provider is called before the interactor provider because arguments are
    // evaluated left to right, and each call yields a newly constructed presenter.
    return providePresenter(module, activityProvider.get(), interactorProvider.get());
  }
  
  public static ForgetModule_ProvidePresenterFactory create(ForgetModule module, Provider<ForgetActivity> activityProvider, Provider<UserInteractor> interactorProvider) {
    return new ForgetModule_ProvidePresenterFactory(module, activityProvider, interactorProvider);
  }
  
  public static ForgetPresenter providePresenter(ForgetModule instance, ForgetActivity activity, UserInteractor interactor) {
    return Preconditions.checkNotNull(
        instance.providePresenter(activity, interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

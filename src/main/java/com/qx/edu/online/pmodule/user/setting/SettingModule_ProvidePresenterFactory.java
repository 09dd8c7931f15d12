/*
 * Supplies SettingPresenter instances to the injection graph. The factory holds the module plus
 * providers for the activity and the UserInteractor. On each get() it pulls fresh values from both
 * providers and hands them to the module through the static providePresenter helper, which checks
 * the result for null. Because the module constructs a new presenter every time, repeated get()
 * calls do not share an instance.
 */
package com.qx.edu.online.pmodule.user.setting;

import com.qx.edu.online.activity.user.setting.SettingActivity;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.presenter.user.setting.SettingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingModule_ProvidePresenterFactory implements Factory<SettingPresenter> {
  private final SettingModule module;

  private final Provider<SettingActivity> activityProvider;

  private final Provider<UserInteractor> interactorProvider;

  public SettingModule_ProvidePresenterFactory(
      SettingModule module,
      Provider<SettingActivity> activityProvider,
      Provider<UserInteractor> interactorProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public SettingPresenter get() {
    // Both providers are queried at call time, so the presenter always receives their current
    // values.
    return providePresenter(module, activityProvider.get(), interactorProvider.get());
  }

  public static SettingModule_ProvidePresenterFactory create(
      SettingModule module,
      Provider<SettingActivity> activityProvider,
      Provider<UserInteractor> interactorProvider) {
    return new SettingModule_ProvidePresenterFactory(
        module, activityProvider, interactorProvider);
  }

  public static SettingPresenter providePresenter(
      SettingModule instance, SettingActivity activity, UserInteractor interactor) {
    // A null from the module raises NullPointerException with this message rather than injecting
    // null.
    return Preconditions.checkNotNull(
        instance.providePresenter(activity, interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

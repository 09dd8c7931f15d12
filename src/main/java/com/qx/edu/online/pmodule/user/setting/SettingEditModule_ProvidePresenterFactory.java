/*
 * Builds SettingEditPresenter instances for the injection graph. The factory keeps the module and
 * two providers. Each get() asks the providers for the current activity and UserInteractor, then
 * passes them through the static helper to the module's providePresenter, and the helper rejects a
 * null result. Because the module calls new on each request, each get() returns a separate
 * presenter.
 */
package com.qx.edu.online.pmodule.user.setting;

import com.qx.edu.online.activity.user.setting.SettingEditActivity;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.presenter.user.setting.SettingEditPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingEditModule_ProvidePresenterFactory implements Factory<SettingEditPresenter> {
  private final SettingEditModule module;

  private final Provider<SettingEditActivity> activityProvider;

  private final Provider<UserInteractor> interactorProvider;

  public SettingEditModule_ProvidePresenterFactory(
      SettingEditModule module,
      Provider<SettingEditActivity> activityProvider,
      Provider<UserInteractor> interactorProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public SettingEditPresenter get() {
    // The providers are read on each call rather than at construction, so whatever they supply at
    // that moment is used.
    return providePresenter(module, activityProvider.get(), interactorProvider.get());
  }

  public static SettingEditModule_ProvidePresenterFactory create(
      SettingEditModule module,
      Provider<SettingEditActivity> activityProvider,
      Provider<UserInteractor> interactorProvider) {
    return new SettingEditModule_ProvidePresenterFactory(
        module, activityProvider, interactorProvider);
  }

  public static SettingEditPresenter providePresenter(
      SettingEditModule instance, SettingEditActivity activity, UserInteractor interactor) {
    // A null presenter from the module raises NullPointerException carrying this message instead
    // of being injected.
    return Preconditions.checkNotNull(
        instance.providePresenter(activity, interactor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

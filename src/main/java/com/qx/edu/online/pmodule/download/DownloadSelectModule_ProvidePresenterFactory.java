/*
 * Produces DownloadSelectPresenter objects for the graph. On each get it resolves the activity
 * provider and then the interactor provider, and hands both to
 * DownloadSelectModule.providePresenter. The static providePresenter wraps that call in a non-null
 * check, so it can be used without a factory instance. create is a static equivalent of the
 * constructor.
 */
package com.qx.edu.online.pmodule.download;

import com.qx.edu.online.activity.download.DownloadSelectActivity;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.presenter.download.DownloadSelectPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloadSelectModule_ProvidePresenterFactory implements Factory<DownloadSelectPresenter> {
  private final DownloadSelectModule module;

  private final Provider<DownloadSelectActivity> activityProvider;

  /**
   * Like the activity provider, it is read only inside get, not during construction.
   */
  private final Provider<UserInteractor> interactorProvider;

  public DownloadSelectModule_ProvidePresenterFactory(DownloadSelectModule module, Provider<DownloadSelectActivity> activityProvider, Provider<UserInteractor> interactorProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public DownloadSelectPresenter get() {
    // Both providers are queried every time, activity first. The unscoped module method then
    // returns a new presenter per call.
    return providePresenter(module, activityProvider.get(), interactorProvider.get());
  }

  public static DownloadSelectModule_ProvidePresenterFactory create(DownloadSelectModule module, Provider<DownloadSelectActivity> activityProvider, Provider<UserInteractor> interactorProvider) {
    return new DownloadSelectModule_ProvidePresenterFactory(module, activityProvider, interactorProvider);
  }

  public static DownloadSelectPresenter providePresenter(DownloadSelectModule instance, DownloadSelectActivity activity, UserInteractor interactor) {
    // Raises NullPointerException with this message if the module produces null.
    return Preconditions.checkNotNull(instance.providePresenter(activity, interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}

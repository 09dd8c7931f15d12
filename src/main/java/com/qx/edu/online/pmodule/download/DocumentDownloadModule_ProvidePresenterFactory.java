/*
 * Builds DocumentDownloadPresenter instances for the graph. get first pulls the activity from its
 * provider, then the UserInteractor from its provider, and passes both to
 * DocumentDownloadModule.providePresenter. The static providePresenter can also be called without
 * a factory instance, and it enforces a non-null result. create does the same as the constructor.
 */
package com.qx.edu.online.pmodule.download;

import com.qx.edu.online.activity.download.DocumentDownloadActivity;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.presenter.download.DocumentDownloadPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DocumentDownloadModule_ProvidePresenterFactory implements Factory<DocumentDownloadPresenter> {
  private final DocumentDownloadModule module;

  /**
   * Not resolved when the factory is built; it is queried each time get runs. The presenter
   * therefore receives whatever the provider returns at that moment.
   */
  private final Provider<DocumentDownloadActivity> activityProvider;

  private final Provider<UserInteractor> interactorProvider;

  public DocumentDownloadModule_ProvidePresenterFactory(DocumentDownloadModule module, Provider<DocumentDownloadActivity> activityProvider, Provider<UserInteractor> interactorProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public DocumentDownloadPresenter get() {
    // Arguments are evaluated left to right, so the activity is resolved before the interactor.
    // Because the module method is unscoped, each call yields a fresh presenter.
    return providePresenter(module, activityProvider.get(), interactorProvider.get());
  }

  public static DocumentDownloadModule_ProvidePresenterFactory create(DocumentDownloadModule module, Provider<DocumentDownloadActivity> activityProvider, Provider<UserInteractor> interactorProvider) {
    return new DocumentDownloadModule_ProvidePresenterFactory(module, activityProvider, interactorProvider);
  }

  public static DocumentDownloadPresenter providePresenter(DocumentDownloadModule instance, DocumentDownloadActivity activity, UserInteractor interactor) {
    // Throws NullPointerException with this message if the module's providePresenter returns null.
    return Preconditions.checkNotNull(instance.providePresenter(activity, interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}

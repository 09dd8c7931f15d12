/*
 * Creates MyCachePresenter instances on request. get resolves the activity and then the interactor
 * from their providers and passes them to MyCacheModule.providePresenter. The static
 * providePresenter performs the module call and the non-null check, so it can run without a
 * factory instance. create mirrors the constructor.
 */
package com.qx.edu.online.pmodule.download;

import com.qx.edu.online.activity.download.MyCacheActivity;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.presenter.download.MyCachePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyCacheModule_ProvidePresenterFactory implements Factory<MyCachePresenter> {
  private final MyCacheModule module;

  /**
   * Only resolved inside get, so a lookup happens per presenter built.
   */
  private final Provider<MyCacheActivity> activityProvider;

  private final Provider<UserInteractor> interactorProvider;

  public MyCacheModule_ProvidePresenterFactory(MyCacheModule module, Provider<MyCacheActivity> activityProvider, Provider<UserInteractor> interactorProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public MyCachePresenter get() {
    // The activity is fetched before the interactor. The unscoped module method gives a new
    // presenter on each call.
    return providePresenter(module, activityProvider.get(), interactorProvider.get());
  }

  public static MyCacheModule_ProvidePresenterFactory create(MyCacheModule module, Provider<MyCacheActivity> activityProvider, Provider<UserInteractor> interactorProvider) {
    return new MyCacheModule_ProvidePresenterFactory(module, activityProvider, interactorProvider);
  }

  public static MyCachePresenter providePresenter(MyCacheModule instance, MyCacheActivity activity, UserInteractor interactor) {
    // A null presenter from the module causes NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePresenter(activity, interactor), "Cannot return null from a non-@Nullable @Provides method");
  }
}

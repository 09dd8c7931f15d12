/*
 * Supplies MyOrderPresenter objects to Dagger. It pulls a MyOrderActivity and a UserInteractor
 * from two Providers and hands them to MyOrderModule.providePresenter. The providers themselves
 * are kept, so each get() asks both of them again rather than reusing earlier values.
 */
package com.qx.edu.online.pmodule.order;

import com.qx.edu.online.activity.order.MyOrderActivity;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.presenter.order.MyOrderPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyOrderModule_ProvidePresenterFactory implements Factory<MyOrderPresenter> {
  private final MyOrderModule module;

  /**
   * The binding of the activity; it is read once per get(), before the interactor.
   */
  private final Provider<MyOrderActivity> activityProvider;

  private final Provider<UserInteractor> interactorProvider;

  public MyOrderModule_ProvidePresenterFactory(
      MyOrderModule module,
      Provider<MyOrderActivity> activityProvider,
      Provider<UserInteractor> interactorProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public MyOrderPresenter get() {
    // The activity provider is called before the interactor provider because Java evaluates
    // arguments left to right, and an exception from either leaves no presenter. The module calls
    // new on every pass, so repeated get() calls yield separate presenters.
    return providePresenter(module, activityProvider.get(), interactorProvider.get());
  }

  public static MyOrderModule_ProvidePresenterFactory create(
      MyOrderModule module,
      Provider<MyOrderActivity> activityProvider,
      Provider<UserInteractor> interactorProvider) {
    return new MyOrderModule_ProvidePresenterFactory(module, activityProvider, interactorProvider);
  }

  public static MyOrderPresenter providePresenter(
      MyOrderModule instance, MyOrderActivity activity, UserInteractor userInteractor) {
    // A null from the module becomes a NullPointerException with this message instead of a null
    // presenter.
    return Preconditions.checkNotNull(instance.providePresenter(activity, userInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}

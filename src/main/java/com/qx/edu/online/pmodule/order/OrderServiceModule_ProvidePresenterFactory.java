/*
 * Builds OrderServicePresenter objects for Dagger. It holds the module and two Providers, one for
 * the OrderServiceActivity and one for the UserInteractor. On each get() it draws one value from
 * each provider and passes both to OrderServiceModule.providePresenter. No result is cached
 * between calls.
 */
package com.qx.edu.online.pmodule.order;

import com.qx.edu.online.activity.order.OrderServiceActivity;
import com.qx.edu.online.model.interactor.user.UserInteractor;
import com.qx.edu.online.presenter.presenter.order.OrderServicePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderServiceModule_ProvidePresenterFactory implements Factory<OrderServicePresenter> {
  private final OrderServiceModule module;

  private final Provider<OrderServiceActivity> activityProvider;

  /**
   * This value goes to the presenter along with the activity.
   */
  private final Provider<UserInteractor> interactorProvider;

  public OrderServiceModule_ProvidePresenterFactory(
      OrderServiceModule module,
      Provider<OrderServiceActivity> activityProvider,
      Provider<UserInteractor> interactorProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public OrderServicePresenter get() {
    // The activity comes first and then the interactor, because of Java's left-to-right argument
    // evaluation; if either provider throws, the call fails before any presenter exists. Since the
    // module calls new each time, two get() calls return two different presenters.
    return providePresenter(module, activityProvider.get(), interactorProvider.get());
  }

  public static OrderServiceModule_ProvidePresenterFactory create(
      OrderServiceModule module,
      Provider<OrderServiceActivity> activityProvider,
      Provider<UserInteractor> interactorProvider) {
    return new OrderServiceModule_ProvidePresenterFactory(module, activityProvider, interactorProvider);
  }

  public static OrderServicePresenter providePresenter(
      OrderServiceModule instance, OrderServiceActivity activity, UserInteractor userInteractor) {
    // checkNotNull makes a null from the module fail at once with a NullPointerException carrying
    // this message.
    return Preconditions.checkNotNull(instance.providePresenter(activity, userInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }
}

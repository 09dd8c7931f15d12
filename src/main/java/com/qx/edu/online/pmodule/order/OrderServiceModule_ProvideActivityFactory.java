/*
 * Adapts OrderServiceModule's stored activity to Dagger's Factory interface. The instance get()
 * delegates to the static provideActivity, and that static method takes the module directly, so it
 * also works without a factory.
 */
package com.qx.edu.online.pmodule.order;

import com.qx.edu.online.activity.order.OrderServiceActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderServiceModule_ProvideActivityFactory implements Factory<OrderServiceActivity> {
  private final OrderServiceModule module;

  public OrderServiceModule_ProvideActivityFactory(OrderServiceModule module) {
    this.module = module;
  }

  @Override
  public OrderServiceActivity get() {
    return provideActivity(module);
  }

  public static OrderServiceModule_ProvideActivityFactory create(OrderServiceModule module) {
    return new OrderServiceModule_ProvideActivityFactory(module);
  }

  public static OrderServiceActivity provideActivity(OrderServiceModule instance) {
    // The module returns whatever activity it was built with, so a null passed to
    // OrderServiceModule's constructor surfaces here as a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

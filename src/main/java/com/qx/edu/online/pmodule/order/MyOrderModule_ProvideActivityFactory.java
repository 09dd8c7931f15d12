/*
 * Turns MyOrderModule's stored activity into a Dagger Factory. get() goes through the static
 * provideActivity, which can also be called directly with a module instance and no factory object.
 */
package com.qx.edu.online.pmodule.order;

import com.qx.edu.online.activity.order.MyOrderActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyOrderModule_ProvideActivityFactory implements Factory<MyOrderActivity> {
  private final MyOrderModule module;

  public MyOrderModule_ProvideActivityFactory(MyOrderModule module) {
    this.module = module;
  }

  @Override
  public MyOrderActivity get() {
    return provideActivity(module);
  }

  public static MyOrderModule_ProvideActivityFactory create(MyOrderModule module) {
    return new MyOrderModule_ProvideActivityFactory(module);
  }

  public static MyOrderActivity provideActivity(MyOrderModule instance) {
    // If the module was built with a null activity, checkNotNull throws a NullPointerException
    // with this message, so get() never returns null.
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

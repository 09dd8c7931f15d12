/*
 * Presents BuyPackageModule's stored activity as a Dagger Factory. get() calls the static
 * provideActivity, which can also be used on its own with a module instance, without creating this
 * factory.
 */
package com.qx.edu.online.pmodule.pack;

import com.qx.edu.online.activity.pack.BuyPackageActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuyPackageModule_ProvideActivityFactory implements Factory<BuyPackageActivity> {
  private final BuyPackageModule module;

  public BuyPackageModule_ProvideActivityFactory(BuyPackageModule module) {
    this.module = module;
  }

  @Override
  public BuyPackageActivity get() {
    return provideActivity(module);
  }

  public static BuyPackageModule_ProvideActivityFactory create(BuyPackageModule module) {
    return new BuyPackageModule_ProvideActivityFactory(module);
  }

  public static BuyPackageActivity provideActivity(BuyPackageModule instance) {
    // Because the module returns the activity it received unchanged, a null passed to
    // BuyPackageModule's constructor ends here as a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Adapts PackageInfoPurchasedModule's stored activity to Dagger's Factory interface. The instance
 * get() goes through the static provideActivity, and because that method takes the module
 * directly, it can be used without creating a factory.
 */
package com.qx.edu.online.pmodule.pack;

import com.qx.edu.online.activity.pack.PackageInfoPurchasedActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PackageInfoPurchasedModule_ProvideActivityFactory implements Factory<PackageInfoPurchasedActivity> {
  private final PackageInfoPurchasedModule module;

  public PackageInfoPurchasedModule_ProvideActivityFactory(PackageInfoPurchasedModule module) {
    this.module = module;
  }

  @Override
  public PackageInfoPurchasedActivity get() {
    return provideActivity(module);
  }

  public static PackageInfoPurchasedModule_ProvideActivityFactory create(
      PackageInfoPurchasedModule module) {
    return new PackageInfoPurchasedModule_ProvideActivityFactory(module);
  }

  public static PackageInfoPurchasedActivity provideActivity(PackageInfoPurchasedModule instance) {
    // The module returns the activity it was built with unchanged, so a null passed to
    // PackageInfoPurchasedModule's constructor surfaces here as a NullPointerException with this
    // message rather than as a null activity.
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

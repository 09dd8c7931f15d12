/*
 * Exposes PackageInfoModule's stored activity as a Dagger Factory. get() delegates to the static
 * provideActivity, which takes the module as an argument and can be called without a factory
 * object.
 */
package com.qx.edu.online.pmodule.pack;

import com.qx.edu.online.activity.pack.PackageInfoActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PackageInfoModule_ProvideActivityFactory implements Factory<PackageInfoActivity> {
  private final PackageInfoModule module;

  public PackageInfoModule_ProvideActivityFactory(PackageInfoModule module) {
    this.module = module;
  }

  @Override
  public PackageInfoActivity get() {
    return provideActivity(module);
  }

  public static PackageInfoModule_ProvideActivityFactory create(PackageInfoModule module) {
    return new PackageInfoModule_ProvideActivityFactory(module);
  }

  public static PackageInfoActivity provideActivity(PackageInfoModule instance) {
    // The module returns the activity it received, so a null passed to PackageInfoModule's
    // constructor shows up here as a NullPointerException with this message, not as a null result.
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

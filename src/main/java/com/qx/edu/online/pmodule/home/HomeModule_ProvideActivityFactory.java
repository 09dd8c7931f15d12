/*
 * Presents HomeModule.provideActivity as a Factory of HomeFragment. get delegates to the static
 * provideActivity, which reads the module and rejects null.
 */
package com.qx.edu.online.pmodule.home;

import com.qx.edu.online.fragment.main.HomeFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeModule_ProvideActivityFactory implements Factory<HomeFragment> {
  /**
   * Asked on each get, with no caching in this class.
   */
  private final HomeModule module;

  public HomeModule_ProvideActivityFactory(HomeModule module) {
    this.module = module;
  }

  @Override
  public HomeFragment get() {
    return provideActivity(module);
  }

  public static HomeModule_ProvideActivityFactory create(HomeModule module) {
    return new HomeModule_ProvideActivityFactory(module);
  }

  public static HomeFragment provideActivity(HomeModule instance) {
    // Throws NullPointerException with this message when the module's fragment is null.
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Exposes MineModule's fragment binding as a Dagger Factory. Both get() and the static
 * provideActivity read the fragment stored in the module, and the static form can be called
 * without a factory instance.
 */
package com.qx.edu.online.pmodule.mine;

import com.qx.edu.online.fragment.main.MineFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MineModule_ProvideActivityFactory implements Factory<MineFragment> {
  private final MineModule module;

  public MineModule_ProvideActivityFactory(MineModule module) {
    this.module = module;
  }

  @Override
  public MineFragment get() {
    return provideActivity(module);
  }

  public static MineModule_ProvideActivityFactory create(MineModule module) {
    return new MineModule_ProvideActivityFactory(module);
  }

  public static MineFragment provideActivity(MineModule instance) {
    // checkNotNull turns a null fragment, such as one passed as null to the MineModule
    // constructor, into a NullPointerException with this message instead of returning null.
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

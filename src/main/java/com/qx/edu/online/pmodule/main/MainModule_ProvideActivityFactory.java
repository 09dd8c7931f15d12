/*
 * Adapts MainModule.provideActivity to the Factory interface, so each get() returns the activity
 * the module holds.
 */
package com.qx.edu.online.pmodule.main;

import com.qx.edu.online.activity.main.MainActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideActivityFactory implements Factory<MainActivity> {
  private final MainModule module;

  public MainModule_ProvideActivityFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public MainActivity get() {
    return provideActivity(module);
  }

  public static MainModule_ProvideActivityFactory create(MainModule module) {
    return new MainModule_ProvideActivityFactory(module);
  }

  public static MainActivity provideActivity(MainModule instance) {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module holds
    // a null activity, so null is never passed on to later injections.
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

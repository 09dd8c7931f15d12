/*
 * Calls the module's application method on each get() and rejects a null result;
 * DaggerAppComponent adds the caching.
 */
package com.qx.edu.online.common.module;

import com.qx.edu.online.common.application.BaseApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideApplicationFactory implements Factory<BaseApplication> {
  private final AppModule module;

  public AppModule_ProvideApplicationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BaseApplication get() {
    // Not cached here; DaggerAppComponent wraps this factory in DoubleCheck for the singleton.
    return provideApplication(module);
  }

  public static AppModule_ProvideApplicationFactory create(AppModule module) {
    return new AppModule_ProvideApplicationFactory(module);
  }

  /**
   * Static so the module method can be reached without a factory instance; a null application
   * throws NullPointerException here with that message.
   */
  public static BaseApplication provideApplication(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

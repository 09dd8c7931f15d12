/*
 * Adapts DownloadSelectModule.provideActivity to the Factory interface. get calls the static
 * provideActivity, which asks the module for its activity and refuses to return null.
 */
package com.qx.edu.online.pmodule.download;

import com.qx.edu.online.activity.download.DownloadSelectActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DownloadSelectModule_ProvideActivityFactory implements Factory<DownloadSelectActivity> {
  /**
   * Consulted on each get rather than cached, so the factory always reflects the module's stored
   * activity.
   */
  private final DownloadSelectModule module;

  public DownloadSelectModule_ProvideActivityFactory(DownloadSelectModule module) {
    this.module = module;
  }

  @Override
  public DownloadSelectActivity get() {
    return provideActivity(module);
  }

  public static DownloadSelectModule_ProvideActivityFactory create(DownloadSelectModule module) {
    return new DownloadSelectModule_ProvideActivityFactory(module);
  }

  public static DownloadSelectActivity provideActivity(DownloadSelectModule instance) {
    // A null from the module, such as one built with a null activity, raises NullPointerException
    // with this message.
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

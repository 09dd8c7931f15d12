/*
 * Exposes DocumentDownloadModule.provideActivity as a Factory, so the graph can request the
 * activity through a Provider. get forwards to the static provideActivity, which calls the module
 * and rejects a null result.
 */
package com.qx.edu.online.pmodule.download;

import com.qx.edu.online.activity.download.DocumentDownloadActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DocumentDownloadModule_ProvideActivityFactory implements Factory<DocumentDownloadActivity> {
  /**
   * The module is asked on every get. Nothing is cached in this factory.
   */
  private final DocumentDownloadModule module;

  public DocumentDownloadModule_ProvideActivityFactory(DocumentDownloadModule module) {
    this.module = module;
  }

  @Override
  public DocumentDownloadActivity get() {
    return provideActivity(module);
  }

  public static DocumentDownloadModule_ProvideActivityFactory create(DocumentDownloadModule module) {
    return new DocumentDownloadModule_ProvideActivityFactory(module);
  }

  public static DocumentDownloadActivity provideActivity(DocumentDownloadModule instance) {
    // Throws NullPointerException with this message when the module returns null, for example when
    // the module was constructed with a null activity.
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

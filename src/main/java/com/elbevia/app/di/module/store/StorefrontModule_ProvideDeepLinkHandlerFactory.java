/*
 * Supplies a DeepLinkHandler by calling the module's no-argument provideDeepLinkHandler. There are
 * no providers to read, and a null result throws NullPointerException.
 */
package com.elbevia.app.di.module.store;

import com.elbevia.app.service.DeepLinkHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StorefrontModule_ProvideDeepLinkHandlerFactory
    implements Factory<DeepLinkHandler> {
  private StorefrontModule module;

  @Override
  public DeepLinkHandler get() {
    return provideDeepLinkHandler(module);
  }

  public static DeepLinkHandler provideDeepLinkHandler(StorefrontModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDeepLinkHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

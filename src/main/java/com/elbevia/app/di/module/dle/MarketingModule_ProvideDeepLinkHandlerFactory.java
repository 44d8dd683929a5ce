/*
 * Dagger factory for DeepLinkHandler with no dependencies: get() simply calls
 * MarketingModule.provideDeepLinkHandler and fails with NullPointerException if that returns null.
 */
package com.elbevia.app.di.module.dle;

import com.elbevia.app.service.DeepLinkHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MarketingModule_ProvideDeepLinkHandlerFactory implements Factory<DeepLinkHandler> {
  private MarketingModule module;

  @Override
  public DeepLinkHandler get() {  
    return provideDeepLinkHandler(module);
  }

  public static DeepLinkHandler provideDeepLinkHandler(MarketingModule module) {  
    return Preconditions.checkNotNull(
        module.provideDeepLinkHandler(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Dagger factory for MarketingModuleCache, which needs no dependencies, so create always returns
 * one shared factory while get builds a new cache on each call.
 */
package com.elbevia.app.contentful;

import dagger.internal.Factory;

public final class MarketingModuleCache_Factory implements Factory<MarketingModuleCache> {
  private static final MarketingModuleCache_Factory INSTANCE = new MarketingModuleCache_Factory();

  @Override
  public MarketingModuleCache get() {
    return new MarketingModuleCache();
  }

  public static MarketingModuleCache_Factory create() {
    return INSTANCE;
  }
}

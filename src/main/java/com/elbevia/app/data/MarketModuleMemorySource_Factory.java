/*
 * Builds a MarketModuleMemorySource around a MarketingModuleCache taken from the provider held in
 * memorySourceProvider; create wraps a provider in a new factory on each call.
 */
package com.elbevia.app.data;

import com.elbevia.app.contentful.MarketingModuleCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarketModuleMemorySource_Factory implements Factory<MarketModuleMemorySource> {
  private final Provider<MarketingModuleCache> memorySourceProvider;

  public MarketModuleMemorySource_Factory(Provider<MarketingModuleCache> memorySourceProvider) {
    this.memorySourceProvider = memorySourceProvider;
  }

  @Override
  public MarketModuleMemorySource get() {
    // A new source is made on every get(), each holding whatever cache the provider returns at
    // that moment.
    return new MarketModuleMemorySource(memorySourceProvider.get());
  }

  public static MarketModuleMemorySource_Factory create(
      Provider<MarketingModuleCache> memorySourceProvider) {
    return new MarketModuleMemorySource_Factory(memorySourceProvider);
  }
}

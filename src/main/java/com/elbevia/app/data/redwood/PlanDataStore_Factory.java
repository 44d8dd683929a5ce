/*
 * Supplies PlanDataStore instances through Dagger's Factory interface by holding one Provider for
 * the network source and one for the memory source. Each get() call asks both providers and passes
 * their results to a new PlanDataStore.
 */
package com.elbevia.app.data.redwood;

import com.elbevia.app.data.redwood.sources.PlanMemorySource;
import com.elbevia.app.data.redwood.sources.PlanNetworkSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlanDataStore_Factory implements Factory<PlanDataStore> {
  private final Provider<PlanNetworkSource> networkSourceProvider;

  private final Provider<PlanMemorySource> memorySourceProvider;

  public PlanDataStore_Factory(
      Provider<PlanNetworkSource> networkSourceProvider,
      Provider<PlanMemorySource> memorySourceProvider) {
    this.networkSourceProvider = networkSourceProvider;
    this.memorySourceProvider = memorySourceProvider;
  }

  @Override
  public PlanDataStore get() {
    // Nothing is cached here, so every call builds a fresh store; whether the two sources are
    // shared depends only on how the providers themselves are scoped.
    return new PlanDataStore(networkSourceProvider.get(), memorySourceProvider.get());
  }

  public static PlanDataStore_Factory create(
      Provider<PlanNetworkSource> networkSourceProvider,
      Provider<PlanMemorySource> memorySourceProvider) {
    return new PlanDataStore_Factory(networkSourceProvider, memorySourceProvider);
  }
}

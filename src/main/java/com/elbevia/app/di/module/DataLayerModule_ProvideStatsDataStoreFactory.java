/*
 * Provides a StatsDataStoreContract by passing the StatsNetworkSource from its provider to
 * DataLayerModule.provideStatsDataStore and refusing a null result.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.data.StatsDataStoreContract;
import com.elbevia.app.data.sources.StatsNetworkSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataLayerModule_ProvideStatsDataStoreFactory implements Factory<StatsDataStoreContract> {
  private final DataLayerModule module;
  private final Provider<StatsNetworkSource> statsNetworkSourceProvider;

  public DataLayerModule_ProvideStatsDataStoreFactory(
      DataLayerModule module, Provider<StatsNetworkSource> statsNetworkSourceProvider
  ) {
    this.module = module;
    this.statsNetworkSourceProvider = statsNetworkSourceProvider;
  }

  @Override
  public StatsDataStoreContract get() {
    // The network source is resolved at this call, not when the factory is created, so building
    // the factory does not construct the network source.
    return provideStatsDataStore(module, statsNetworkSourceProvider.get());
  }

  public static DataLayerModule_ProvideStatsDataStoreFactory create(
      DataLayerModule module, Provider<StatsNetworkSource> statsNetworkSourceProvider
  ) {
    return new DataLayerModule_ProvideStatsDataStoreFactory(module, statsNetworkSourceProvider);
  }

  public static StatsDataStoreContract provideStatsDataStore(
      DataLayerModule instance, StatsNetworkSource statsNetworkSource
  ) {
    // If the module returns null this throws NullPointerException with the given message.
    return Preconditions.checkNotNull(instance.provideStatsDataStore(statsNetworkSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Produces the StarterSetDataStoreContract by asking DataLayerModule to combine a
 * StarterSetDatabaseSource and a StarterSetMemorySource, each taken from its own provider when
 * get() runs. The static provideStarterSetDataStore carries the null check, so it can also be
 * called directly with sources that are already built.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.data.redwood.StarterSetDataStoreContract;
import com.elbevia.app.data.redwood.sources.StarterSetDatabaseSource;
import com.elbevia.app.data.redwood.sources.StarterSetMemorySource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataLayerModule_ProvideStarterSetDataStoreFactory implements Factory<StarterSetDataStoreContract> {
  private final DataLayerModule module;
  private final Provider<StarterSetDatabaseSource> starterSetDatabaseSourceProvider;
  private final Provider<StarterSetMemorySource> starterSetMemorySourceProvider;

  public DataLayerModule_ProvideStarterSetDataStoreFactory(
      DataLayerModule module, Provider<StarterSetDatabaseSource> starterSetDatabaseSourceProvider,
      Provider<StarterSetMemorySource> starterSetMemorySourceProvider
  ) {
    this.module = module;
    this.starterSetDatabaseSourceProvider = starterSetDatabaseSourceProvider;
    this.starterSetMemorySourceProvider = starterSetMemorySourceProvider;
  }

  @Override
  public StarterSetDataStoreContract get() {
    // The database source is requested before the memory source; if the first provider throws, the
    // second is not consulted.
    return provideStarterSetDataStore(module, starterSetDatabaseSourceProvider.get(), starterSetMemorySourceProvider.get());
  }

  public static DataLayerModule_ProvideStarterSetDataStoreFactory create(
      DataLayerModule module, Provider<StarterSetDatabaseSource> starterSetDatabaseSourceProvider,
      Provider<StarterSetMemorySource> starterSetMemorySourceProvider
  ) {
    return new DataLayerModule_ProvideStarterSetDataStoreFactory(module, starterSetDatabaseSourceProvider, starterSetMemorySourceProvider);
  }

  public static StarterSetDataStoreContract provideStarterSetDataStore(
      DataLayerModule instance, StarterSetDatabaseSource starterSetDatabaseSource,
      StarterSetMemorySource starterSetMemorySource
  ) {
    // Rejects a null result from the module with a NullPointerException carrying this message, so
    // consumers of the contract do not receive null.
    return Preconditions.checkNotNull(
        instance.provideStarterSetDataStore(starterSetDatabaseSource, starterSetMemorySource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds the StoreCatalogRepositoryContract from a database source and a network source, both
 * drawn from providers when get() runs and handed to
 * DataLayerModule.provideStoreCatalogRepository. The repository and its two sources come from the
 * com.elbevia.moltres packages, while this factory sits beside the other DataLayerModule
 * factories.
 */
package com.elbevia.app.di.module;

import com.elbevia.moltres.data.db.StoreCatalogDatabaseSource;
import com.elbevia.moltres.data.network.StoreCatalogNetworkSource;
import com.elbevia.moltres.data.repository.StoreCatalogRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataLayerModule_ProvideStoreCatalogRepositoryFactory implements Factory<StoreCatalogRepositoryContract> {
  private final DataLayerModule module;
  /**
   * dbProvider yields the database source and networkProvider the network source; get() passes
   * them to the module in that order.
   */
  private final Provider<StoreCatalogDatabaseSource> dbProvider;
  private final Provider<StoreCatalogNetworkSource> networkProvider;

  public DataLayerModule_ProvideStoreCatalogRepositoryFactory(
      DataLayerModule module, Provider<StoreCatalogDatabaseSource> dbProvider,
      Provider<StoreCatalogNetworkSource> networkProvider
  ) {
    this.module = module;
    this.dbProvider = dbProvider;
    this.networkProvider = networkProvider;
  }

  @Override
  public StoreCatalogRepositoryContract get() {
    return provideStoreCatalogRepository(module, dbProvider.get(), networkProvider.get());
  }

  public static DataLayerModule_ProvideStoreCatalogRepositoryFactory create(
      DataLayerModule module, Provider<StoreCatalogDatabaseSource> dbProvider,
      Provider<StoreCatalogNetworkSource> networkProvider
  ) {
    return new DataLayerModule_ProvideStoreCatalogRepositoryFactory(module, dbProvider, networkProvider);
  }

  public static StoreCatalogRepositoryContract provideStoreCatalogRepository(
      DataLayerModule instance, StoreCatalogDatabaseSource dbSource,
      StoreCatalogNetworkSource networkSource
  ) {
    // A null repository from the module triggers a NullPointerException with this message rather
    // than reaching callers.
    return Preconditions.checkNotNull(
        instance.provideStoreCatalogRepository(dbSource, networkSource),
        "Cannot return null from a non-@Nullable @Provides method"
    );
  }
}

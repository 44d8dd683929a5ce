/*
 * Supplies BrandsDataStoreContract to Dagger. It takes a BrandsNetworkSource from its provider,
 * calls DataLayerModule.provideBrandDataStore with it and refuses null results.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.data.BrandsDataStoreContract;
import com.elbevia.app.data.sources.brands.BrandsNetworkSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataLayerModule_ProvideBrandDataStoreFactory implements Factory<BrandsDataStoreContract> {
  private final DataLayerModule module;

  /**
   * Held as a Provider rather than an instance, so the source is only obtained when get() runs.
   */
  private final Provider<BrandsNetworkSource> brandsNetworkSourceProvider;

  public DataLayerModule_ProvideBrandDataStoreFactory(DataLayerModule module,
      Provider<BrandsNetworkSource> brandsNetworkSourceProvider) {
    this.module = module;
    this.brandsNetworkSourceProvider = brandsNetworkSourceProvider;
  }

  @Override
  public BrandsDataStoreContract get() {
    // Each call builds a fresh BrandsDataStore over a source resolved for that call.
    return provideBrandDataStore(module, brandsNetworkSourceProvider.get());
  }

  public static DataLayerModule_ProvideBrandDataStoreFactory create(DataLayerModule module,
      Provider<BrandsNetworkSource> brandsNetworkSourceProvider) {
    return new DataLayerModule_ProvideBrandDataStoreFactory(module, brandsNetworkSourceProvider);
  }

  public static BrandsDataStoreContract provideBrandDataStore(DataLayerModule instance,
      BrandsNetworkSource source) {
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(instance.provideBrandDataStore(source), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies Dagger with BrandsNetworkSource objects that need both a BrandAPI and a FiltersAPI,
 * each drawn from its own stored provider whenever get runs.
 */
package com.elbevia.app.data.sources.brands;

import com.elbevia.app.data.network.BrandAPI;
import com.elbevia.app.network.api.FiltersAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrandsNetworkSource_Factory implements Factory<BrandsNetworkSource> {
  private final Provider<BrandAPI> brandAPIProvider;

  private final Provider<FiltersAPI> filtersAPIProvider;

  /**
   * create forwards to this constructor; both providers are only stored here and not invoked, so
   * building the factory resolves nothing.
   */
  public BrandsNetworkSource_Factory(Provider<BrandAPI> brandAPIProvider,
      Provider<FiltersAPI> filtersAPIProvider) {
    this.brandAPIProvider = brandAPIProvider;
    this.filtersAPIProvider = filtersAPIProvider;
  }

  @Override
  public BrandsNetworkSource get() {
    // The brand API goes first and the filters API second, matching the constructor's parameter
    // order.
    return new BrandsNetworkSource(brandAPIProvider.get(), filtersAPIProvider.get());
  }

  public static BrandsNetworkSource_Factory create(Provider<BrandAPI> brandAPIProvider,
      Provider<FiltersAPI> filtersAPIProvider) {
    return new BrandsNetworkSource_Factory(brandAPIProvider, filtersAPIProvider);
  }
}

/*
 * Builds a StoreCatalogNetworkSource for Dagger by pulling a StoreCatalogAPI from the injected
 * provider whenever get is called.
 */
package com.elbevia.moltres.data.network;

import com.elbevia.moltres.data.api.StoreCatalogAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoreCatalogNetworkSource_Factory
    implements Factory<StoreCatalogNetworkSource> {
  private final Provider<StoreCatalogAPI> apiProvider;

  public StoreCatalogNetworkSource_Factory(Provider<StoreCatalogAPI> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public StoreCatalogNetworkSource get() {
    return new StoreCatalogNetworkSource(apiProvider.get());
  }

  public static StoreCatalogNetworkSource_Factory create(Provider<StoreCatalogAPI> apiProvider) {
    // Each create call wraps its provider in a fresh factory, and no source or API is obtained
    // until get runs.
    return new StoreCatalogNetworkSource_Factory(apiProvider);
  }
}

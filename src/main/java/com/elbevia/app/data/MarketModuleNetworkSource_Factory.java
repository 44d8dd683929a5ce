/*
 * Creates MarketModuleNetworkSource objects on demand, passing each one the DLEMarketingModuleAPI
 * that the stored Provider returns at that moment.
 */
package com.elbevia.app.data;

import com.elbevia.app.data.network.DLEMarketingModuleAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarketModuleNetworkSource_Factory implements Factory<MarketModuleNetworkSource> {
  private final Provider<DLEMarketingModuleAPI> apiProvider;

  public MarketModuleNetworkSource_Factory(Provider<DLEMarketingModuleAPI> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public MarketModuleNetworkSource get() {
    return new MarketModuleNetworkSource(apiProvider.get());
  }

  /**
   * Not a shared instance: each call allocates a new factory bound to the given provider.
   */
  public static MarketModuleNetworkSource_Factory create(Provider<DLEMarketingModuleAPI> apiProvider) {
    return new MarketModuleNetworkSource_Factory(apiProvider);
  }
}

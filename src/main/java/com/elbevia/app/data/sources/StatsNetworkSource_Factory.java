/*
 * Supplies Dagger with StatsNetworkSource objects, each built around a StatsAPI obtained from the
 * held provider.
 */
package com.elbevia.app.data.sources;

import com.elbevia.app.data.network.StatsAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StatsNetworkSource_Factory implements Factory<StatsNetworkSource> {
  private final Provider<StatsAPI> apiProvider;

  public StatsNetworkSource_Factory(Provider<StatsAPI> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public StatsNetworkSource get() {
    // The provider is consulted on each call, so the factory itself never keeps an API object.
    return new StatsNetworkSource(apiProvider.get());
  }

  public static StatsNetworkSource_Factory create(Provider<StatsAPI> apiProvider) {
    return new StatsNetworkSource_Factory(apiProvider);
  }
}

/*
 * Supplies Dagger with OrderNetworkSource objects, each built from a RedwoodAPI supplied through
 * the held provider.
 */
package com.elbevia.app.data.redwood.sources;

import com.elbevia.app.data.redwood.network.RedwoodAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderNetworkSource_Factory implements Factory<OrderNetworkSource> {
  private final Provider<RedwoodAPI> apiProvider;

  public OrderNetworkSource_Factory(Provider<RedwoodAPI> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public OrderNetworkSource get() {
    // Fetching the API here rather than in the constructor puts off resolving it until an instance
    // is actually requested.
    return new OrderNetworkSource(apiProvider.get());
  }

  public static OrderNetworkSource_Factory create(Provider<RedwoodAPI> apiProvider) {
    return new OrderNetworkSource_Factory(apiProvider);
  }
}

/*
 * Supplies Dagger with CartNetworkSource objects, each built around a RedwoodAPI taken from the
 * held provider when get runs.
 */
package com.elbevia.app.data.redwood.sources;

import com.elbevia.app.data.redwood.network.RedwoodAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CartNetworkSource_Factory implements Factory<CartNetworkSource> {
  private final Provider<RedwoodAPI> apiProvider;

  public CartNetworkSource_Factory(Provider<RedwoodAPI> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public CartNetworkSource get() {
    // The API is fetched on each call, not once when the factory is made.
    return new CartNetworkSource(apiProvider.get());
  }

  public static CartNetworkSource_Factory create(Provider<RedwoodAPI> apiProvider) {
    return new CartNetworkSource_Factory(apiProvider);
  }
}

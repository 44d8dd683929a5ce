/*
 * Supplies Dagger with CustomerNetworkSource objects, each wrapping a RedwoodAPI drawn from the
 * stored provider.
 */
package com.elbevia.app.data.redwood.sources;

import com.elbevia.app.data.redwood.network.RedwoodAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomerNetworkSource_Factory implements Factory<CustomerNetworkSource> {
  private final Provider<RedwoodAPI> apiProvider;

  public CustomerNetworkSource_Factory(Provider<RedwoodAPI> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public CustomerNetworkSource get() {
    // The provider is asked on every call, so no API object is kept inside this factory.
    return new CustomerNetworkSource(apiProvider.get());
  }

  public static CustomerNetworkSource_Factory create(Provider<RedwoodAPI> apiProvider) {
    return new CustomerNetworkSource_Factory(apiProvider);
  }
}

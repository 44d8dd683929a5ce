/*
 * Supplies Dagger with StorefrontNetworkSource objects, each wrapping a StorefrontAPI taken from
 * the stored provider.
 */
package com.elbevia.app.data.sources.storefront;

import com.elbevia.app.data.network.StorefrontAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StorefrontNetworkSource_Factory implements Factory<StorefrontNetworkSource> {
  private final Provider<StorefrontAPI> apiProvider;

  public StorefrontNetworkSource_Factory(Provider<StorefrontAPI> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public StorefrontNetworkSource get() {
    // The API is requested from the provider on every call instead of once, so the factory keeps
    // nothing between instances.
    return new StorefrontNetworkSource(apiProvider.get());
  }

  public static StorefrontNetworkSource_Factory create(Provider<StorefrontAPI> apiProvider) {
    return new StorefrontNetworkSource_Factory(apiProvider);
  }
}

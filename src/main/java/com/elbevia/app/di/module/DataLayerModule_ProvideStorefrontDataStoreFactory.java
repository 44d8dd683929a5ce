/*
 * Supplies a StorefrontDataStoreContract by forwarding a StorefrontNetworkSource, taken from its
 * provider on each get() call, to DataLayerModule.provideStorefrontDataStore.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.data.sources.storefront.StorefrontDataStoreContract;
import com.elbevia.app.data.sources.storefront.StorefrontNetworkSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataLayerModule_ProvideStorefrontDataStoreFactory implements Factory<StorefrontDataStoreContract> {
  private final DataLayerModule module;
  private final Provider<StorefrontNetworkSource> networkSourceProvider;

  public DataLayerModule_ProvideStorefrontDataStoreFactory(
      DataLayerModule module, Provider<StorefrontNetworkSource> networkSourceProvider
  ) {
    this.module = module;
    this.networkSourceProvider = networkSourceProvider;
  }

  @Override
  public StorefrontDataStoreContract get() {
    // Only one source is involved, so the network source is the sole input the module receives
    // when building the storefront store.
    return provideStorefrontDataStore(module, networkSourceProvider.get());
  }

  public static DataLayerModule_ProvideStorefrontDataStoreFactory create(
      DataLayerModule module, Provider<StorefrontNetworkSource> networkSourceProvider
  ) {
    // Stores the module and provider without resolving anything.
    return new DataLayerModule_ProvideStorefrontDataStoreFactory(module, networkSourceProvider);
  }

  public static StorefrontDataStoreContract provideStorefrontDataStore(
      DataLayerModule instance, StorefrontNetworkSource networkSource
  ) {
    // Throws NullPointerException with this message when the module yields null, so a missing
    // store fails at injection time.
    return Preconditions.checkNotNull(instance.provideStorefrontDataStore(networkSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

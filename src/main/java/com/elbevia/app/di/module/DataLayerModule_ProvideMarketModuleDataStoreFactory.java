/*
 * Supplies a MarketingModuleDataStoreContract by fetching a MarketModuleMemorySource and a
 * MarketModuleNetworkSource from their providers and passing both to
 * DataLayerModule.provideMarketModuleDataStore. Every get() repeats both lookups and the module
 * call, and a null result from the module ends in NullPointerException.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.data.MarketModuleMemorySource;
import com.elbevia.app.data.MarketModuleNetworkSource;
import com.elbevia.app.data.MarketingModuleDataStoreContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataLayerModule_ProvideMarketModuleDataStoreFactory implements Factory<MarketingModuleDataStoreContract> {
  private final DataLayerModule module;

  private final Provider<MarketModuleMemorySource> cacheProvider;

  private final Provider<MarketModuleNetworkSource> networkProvider;

  public DataLayerModule_ProvideMarketModuleDataStoreFactory(DataLayerModule module,
      Provider<MarketModuleMemorySource> cacheProvider,
      Provider<MarketModuleNetworkSource> networkProvider) {  
    this.module = module;  
    this.cacheProvider = cacheProvider;  
    this.networkProvider = networkProvider;  
  }

  @Override 
  public MarketingModuleDataStoreContract get() {  
    // The cache provider is read before the network provider; if it throws, the network source is
    // never requested.
    return provideMarketModuleDataStore(module, cacheProvider.get(), networkProvider.get());  
  }

  public static DataLayerModule_ProvideMarketModuleDataStoreFactory create(DataLayerModule module,
      Provider<MarketModuleMemorySource> cacheProvider,
      Provider<MarketModuleNetworkSource> networkProvider) {  
    return new DataLayerModule_ProvideMarketModuleDataStoreFactory(module, cacheProvider, networkProvider);  
  }


  public static MarketingModuleDataStoreContract provideMarketModuleDataStore(
      DataLayerModule instance, MarketModuleMemorySource cache,
      MarketModuleNetworkSource network) {  
    // Cache comes first and network second, matching the module method; a null return raises
    // NullPointerException carrying the given message.
    return Preconditions.checkNotNull(instance.provideMarketModuleDataStore(cache, network), "Cannot return null from a non-@Nullable @Provides method");  
  }
}

/*
 * Supplies an OrderDataStoreContract by taking an OrderNetworkSource and an OrderMemorySource from
 * their providers and handing them to DataLayerModule.provideOrderDataStore. The constructor and
 * create only store references. The sources are requested again on each get(), and the module's
 * result must not be null.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.data.redwood.OrderDataStoreContract;
import com.elbevia.app.data.redwood.sources.OrderMemorySource;
import com.elbevia.app.data.redwood.sources.OrderNetworkSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataLayerModule_ProvideOrderDataStoreFactory implements Factory<OrderDataStoreContract> {
  private final DataLayerModule module;

  private final Provider<OrderNetworkSource> orderNetworkSourceProvider;

  private final Provider<OrderMemorySource> orderMemorySourceProvider;

  public DataLayerModule_ProvideOrderDataStoreFactory(DataLayerModule module,
      Provider<OrderNetworkSource> orderNetworkSourceProvider,
      Provider<OrderMemorySource> orderMemorySourceProvider) {  
    this.module = module;  
    this.orderNetworkSourceProvider = orderNetworkSourceProvider;  
    this.orderMemorySourceProvider = orderMemorySourceProvider;  
  }

  @Override 
  public OrderDataStoreContract get() {  
    // The network source is requested before the memory source, matching the module's parameter
    // order; a failure in the first means the second is never requested.
    return provideOrderDataStore(module, orderNetworkSourceProvider.get(), orderMemorySourceProvider.get());  
  }

  public static DataLayerModule_ProvideOrderDataStoreFactory create(DataLayerModule module,
      Provider<OrderNetworkSource> orderNetworkSourceProvider,
      Provider<OrderMemorySource> orderMemorySourceProvider) {  
    return new DataLayerModule_ProvideOrderDataStoreFactory(module, orderNetworkSourceProvider, orderMemorySourceProvider);  
  }


  public static OrderDataStoreContract provideOrderDataStore(DataLayerModule instance,
      OrderNetworkSource orderNetworkSource, OrderMemorySource orderMemorySource) {  
    // A null return from the module raises NullPointerException with the given message rather than
    // reaching the caller.
    return Preconditions.checkNotNull(instance.provideOrderDataStore(orderNetworkSource, orderMemorySource), "Cannot return null from a non-@Nullable @Provides method");  
  }
}

/*
 * Produces a PlanDataStoreContract from a PlanNetworkSource and a PlanMemorySource, each resolved
 * through its provider and then passed to DataLayerModule.providePlanDataStore. Nothing is built
 * or cached when the factory is created. Each get() performs both lookups and the module call
 * afresh.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.data.redwood.PlanDataStoreContract;
import com.elbevia.app.data.redwood.sources.PlanMemorySource;
import com.elbevia.app.data.redwood.sources.PlanNetworkSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataLayerModule_ProvidePlanDataStoreFactory implements Factory<PlanDataStoreContract> {
  private final DataLayerModule module;

  private final Provider<PlanNetworkSource> networkSourceProvider;

  private final Provider<PlanMemorySource> memorySourceProvider;

  public DataLayerModule_ProvidePlanDataStoreFactory(DataLayerModule module,
      Provider<PlanNetworkSource> networkSourceProvider,
      Provider<PlanMemorySource> memorySourceProvider) {  
    this.module = module;  
    this.networkSourceProvider = networkSourceProvider;  
    this.memorySourceProvider = memorySourceProvider;  
  }

  @Override 
  public PlanDataStoreContract get() {  
    // Network source first, memory source second; an exception from the network provider stops the
    // call before the memory source is asked for.
    return providePlanDataStore(module, networkSourceProvider.get(), memorySourceProvider.get());  
  }

  public static DataLayerModule_ProvidePlanDataStoreFactory create(DataLayerModule module,
      Provider<PlanNetworkSource> networkSourceProvider,
      Provider<PlanMemorySource> memorySourceProvider) {  
    return new DataLayerModule_ProvidePlanDataStoreFactory(module, networkSourceProvider, memorySourceProvider);  
  }


  public static PlanDataStoreContract providePlanDataStore(DataLayerModule instance,
      PlanNetworkSource networkSource, PlanMemorySource memorySource) {  
    // Guards against a null from the module: checkNotNull throws NullPointerException with the
    // given message, otherwise the store is returned as the module made it.
    return Preconditions.checkNotNull(instance.providePlanDataStore(networkSource, memorySource), "Cannot return null from a non-@Nullable @Provides method");  
  }
}

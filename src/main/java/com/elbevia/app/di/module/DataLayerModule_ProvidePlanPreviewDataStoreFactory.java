/*
 * Yields a PlanPreviewDataStoreContract by resolving a PlanPreviewDatabaseSource and a
 * PlanPreviewMemorySource and passing them to DataLayerModule.providePlanPreviewDataStore. The
 * factory holds only the module and the two providers, so every get() asks both providers again
 * and calls the module once more. A null result from the module is turned into a
 * NullPointerException.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.data.redwood.PlanPreviewDataStoreContract;
import com.elbevia.app.data.redwood.sources.PlanPreviewDatabaseSource;
import com.elbevia.app.data.redwood.sources.PlanPreviewMemorySource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataLayerModule_ProvidePlanPreviewDataStoreFactory implements Factory<PlanPreviewDataStoreContract> {
  private final DataLayerModule module;

  private final Provider<PlanPreviewDatabaseSource> planPreviewDatabaseSourceProvider;

  private final Provider<PlanPreviewMemorySource> planPreviewMemorySourceProvider;

  public DataLayerModule_ProvidePlanPreviewDataStoreFactory(DataLayerModule module,
      Provider<PlanPreviewDatabaseSource> planPreviewDatabaseSourceProvider,
      Provider<PlanPreviewMemorySource> planPreviewMemorySourceProvider) {  
    // Stores references without checking them; a null provider only surfaces as a
    // NullPointerException on the first get().
    this.module = module;  
    this.planPreviewDatabaseSourceProvider = planPreviewDatabaseSourceProvider;  
    this.planPreviewMemorySourceProvider = planPreviewMemorySourceProvider;  
  }

  @Override 
  public PlanPreviewDataStoreContract get() {  
    // The database source is resolved before the memory source, the same order the module method
    // takes them in; if the database provider throws, the memory source is never requested.
    return providePlanPreviewDataStore(module, planPreviewDatabaseSourceProvider.get(), planPreviewMemorySourceProvider.get());  
  }

  public static DataLayerModule_ProvidePlanPreviewDataStoreFactory create(DataLayerModule module,
      Provider<PlanPreviewDatabaseSource> planPreviewDatabaseSourceProvider,
      Provider<PlanPreviewMemorySource> planPreviewMemorySourceProvider) {  
    return new DataLayerModule_ProvidePlanPreviewDataStoreFactory(module, planPreviewDatabaseSourceProvider, planPreviewMemorySourceProvider);  
  }


  public static PlanPreviewDataStoreContract providePlanPreviewDataStore(DataLayerModule instance,
      PlanPreviewDatabaseSource planPreviewDatabaseSource,
      PlanPreviewMemorySource planPreviewMemorySource) {  
    // Usable on its own with ready-made sources; checkNotNull turns a null store from the module
    // into NullPointerException with the given message.
    return Preconditions.checkNotNull(instance.providePlanPreviewDataStore(planPreviewDatabaseSource, planPreviewMemorySource), "Cannot return null from a non-@Nullable @Provides method");  
  }
}

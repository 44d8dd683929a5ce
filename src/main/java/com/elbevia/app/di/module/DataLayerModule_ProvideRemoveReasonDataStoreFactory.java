/*
 * Supplies a RemoveReasonDataStoreContract built by DataLayerModule.provideRemoveReasonDataStore
 * from a RemovalReasonAPI. The API is fetched from its provider on each get(), and the module's
 * result must be non-null or a NullPointerException is thrown.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.box.selectremovalreason.network.RemovalReasonAPI;
import com.elbevia.app.box.selectremovalreason.source.RemoveReasonDataStoreContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataLayerModule_ProvideRemoveReasonDataStoreFactory implements Factory<RemoveReasonDataStoreContract> {
  private final DataLayerModule module;

  private final Provider<RemovalReasonAPI> removalReasonAPIProvider;

  public DataLayerModule_ProvideRemoveReasonDataStoreFactory(DataLayerModule module,
      Provider<RemovalReasonAPI> removalReasonAPIProvider) {  
    this.module = module;  
    this.removalReasonAPIProvider = removalReasonAPIProvider;  
  }

  @Override 
  public RemoveReasonDataStoreContract get() {  
    // A single provider lookup followed by the module call; an exception from the provider
    // propagates and no store is created.
    return provideRemoveReasonDataStore(module, removalReasonAPIProvider.get());  
  }

  public static DataLayerModule_ProvideRemoveReasonDataStoreFactory create(DataLayerModule module,
      Provider<RemovalReasonAPI> removalReasonAPIProvider) {  
    return new DataLayerModule_ProvideRemoveReasonDataStoreFactory(module, removalReasonAPIProvider);  
  }


  public static RemoveReasonDataStoreContract provideRemoveReasonDataStore(DataLayerModule instance,
      RemovalReasonAPI api) {  
    // checkNotNull turns a null store from the module into NullPointerException with the given
    // message, so a null never reaches the caller.
    return Preconditions.checkNotNull(instance.provideRemoveReasonDataStore(api), "Cannot return null from a non-@Nullable @Provides method");  
  }
}

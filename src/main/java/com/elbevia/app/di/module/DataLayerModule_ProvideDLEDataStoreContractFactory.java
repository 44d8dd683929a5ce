/*
 * Wraps a DLEStaticAPI into a DLEDataStoreContract through DataLayerModule. get pulls the API from
 * its Provider and passes it to the static provideDLEDataStoreContract, which calls the module and
 * throws a NullPointerException if the module returns null.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.data.DLEDataStoreContract;
import com.elbevia.app.data.network.DLEStaticAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataLayerModule_ProvideDLEDataStoreContractFactory implements Factory<DLEDataStoreContract> {
  private final DataLayerModule module;

  private final Provider<DLEStaticAPI> apiProvider;

  public DataLayerModule_ProvideDLEDataStoreContractFactory(DataLayerModule module,
      Provider<DLEStaticAPI> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public DLEDataStoreContract get() {
    return provideDLEDataStoreContract(module, apiProvider.get());
  }

  public static DataLayerModule_ProvideDLEDataStoreContractFactory create(DataLayerModule module,
      Provider<DLEStaticAPI> apiProvider) {
    return new DataLayerModule_ProvideDLEDataStoreContractFactory(module, apiProvider);
  }

  /**
   * Called by get with a fresh Provider value each time; direct callers supply the api themselves
   * and get the same null check on the result.
   */
  public static DLEDataStoreContract provideDLEDataStoreContract(DataLayerModule instance,
      DLEStaticAPI api) {
    return Preconditions.checkNotNull(instance.provideDLEDataStoreContract(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}

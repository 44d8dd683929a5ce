/*
 * Obtains a LocalStorageDataStoreContract from DataLayerModule given an Android Context. get asks
 * the Context Provider for a value each time and passes it, with the module, to the static
 * provideLocalStorageDataStore. That method calls the module and throws a NullPointerException
 * when the module returns null.
 */
package com.elbevia.app.di.module;

import android.content.Context;

import com.elbevia.app.data.LocalStorageDataStoreContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataLayerModule_ProvideLocalStorageDataStoreFactory implements Factory<LocalStorageDataStoreContract> {
  private final DataLayerModule module;

  private final Provider<Context> contextProvider;

  public DataLayerModule_ProvideLocalStorageDataStoreFactory(DataLayerModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalStorageDataStoreContract get() {
    return provideLocalStorageDataStore(module, contextProvider.get());
  }

  public static DataLayerModule_ProvideLocalStorageDataStoreFactory create(DataLayerModule module,
      Provider<Context> contextProvider) {
    return new DataLayerModule_ProvideLocalStorageDataStoreFactory(module, contextProvider);
  }

  /**
   * Whichever Context the Provider yields is passed through unchanged; this static method keeps no
   * reference to it.
   */
  public static LocalStorageDataStoreContract provideLocalStorageDataStore(DataLayerModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.provideLocalStorageDataStore(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

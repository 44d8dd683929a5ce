/*
 * Supplies the concrete CartDataStore type to Dagger. It resolves a CartDatabaseSource through its
 * provider, passes it to DataLayerModule.provideCartDataStore and fails on a null result.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.data.redwood.CartDataStore;
import com.elbevia.app.data.redwood.sources.CartDatabaseSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataLayerModule_ProvideCartDataStoreFactory implements Factory<CartDataStore> {
  private final DataLayerModule module;

  private final Provider<CartDatabaseSource> cartDatabaseSourceProvider;

  public DataLayerModule_ProvideCartDataStoreFactory(DataLayerModule module,
      Provider<CartDatabaseSource> cartDatabaseSourceProvider) {
    this.module = module;
    this.cartDatabaseSourceProvider = cartDatabaseSourceProvider;
  }

  @Override
  public CartDataStore get() {
    // The provider runs first and the module method second, so a failure while building the
    // database source surfaces before any store is made.
    return provideCartDataStore(module, cartDatabaseSourceProvider.get());
  }

  public static DataLayerModule_ProvideCartDataStoreFactory create(DataLayerModule module,
      Provider<CartDatabaseSource> cartDatabaseSourceProvider) {
    return new DataLayerModule_ProvideCartDataStoreFactory(module, cartDatabaseSourceProvider);
  }

  public static CartDataStore provideCartDataStore(DataLayerModule instance,
      CartDatabaseSource source) {
    // A null result raises NullPointerException with this message, as with the module's other
    // bindings.
    return Preconditions.checkNotNull(instance.provideCartDataStore(source), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a TravelerUseCase. Each get() reads the products store from its provider, and the
 * static helper passes it to the module's provideTravelerUseCase.
 */
package com.elbevia.app.di.module.store;

import com.elbevia.app.data.ProductsDataStoreContract;
import com.elbevia.app.domain.interactors.products.TravelerUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorefrontModule_ProvideTravelerUseCaseFactory
    implements Factory<TravelerUseCase> {
  private StorefrontModule module;

  private Provider<ProductsDataStoreContract> productsDataStoreContractProvider;

  @Override
  public TravelerUseCase get() {
    return provideTravelerUseCase(module, productsDataStoreContractProvider.get());
  }

  /**
   * Usable without a factory instance. A null result is turned into a NullPointerException with
   * the message below.
   */
  public static TravelerUseCase provideTravelerUseCase(
      StorefrontModule instance, ProductsDataStoreContract productsDataStore) {
    return Preconditions.checkNotNull(
        instance.provideTravelerUseCase(productsDataStore),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Adapts BoxModule.provideBladeExtrasUseCase to Dagger's Factory interface. get() pulls a products
 * data store and a ProductUseCase from their providers and hands them, with the module, to the
 * static method, which calls the module and rejects a null result.
 */
package com.elbevia.app.di.module.store;

import com.elbevia.app.data.ProductsDataStoreContract;
import com.elbevia.app.domain.interactors.products.BladeExtrasUseCase;
import com.elbevia.app.domain.interactors.products.ProductUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BoxModule_ProvideBladeExtrasUseCaseFactory
    implements Factory<BladeExtrasUseCase> {
  private BoxModule module;

  private Provider<ProductsDataStoreContract> productsDataStoreContractProvider;

  private Provider<ProductUseCase> productUseCaseProvider;

  @Override
  public BladeExtrasUseCase get() {
    return provideBladeExtrasUseCase(
        module,
        productsDataStoreContractProvider.get(),
        productUseCaseProvider.get());
  }

  public static BladeExtrasUseCase provideBladeExtrasUseCase(
      BoxModule module,
      ProductsDataStoreContract productsDataStore,
      ProductUseCase productUseCase) {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // method returns null, so get() never hands back null.
    return Preconditions.checkNotNull(
        module.provideBladeExtrasUseCase(productsDataStore, productUseCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

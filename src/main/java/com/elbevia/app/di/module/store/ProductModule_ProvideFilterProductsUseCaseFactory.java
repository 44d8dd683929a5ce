/*
 * Produces a FilterProductsUseCase on each get(). It takes a ProductUseCase from its provider and
 * passes it through the static helper to the module's provideFilterProductsUseCase.
 */
package com.elbevia.app.di.module.store;

import com.elbevia.app.domain.interactors.products.FilterProductsUseCase;
import com.elbevia.app.domain.interactors.products.ProductUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProductModule_ProvideFilterProductsUseCaseFactory
    implements Factory<FilterProductsUseCase> {
  private ProductModule module;

  private Provider<ProductUseCase> productUseCaseProvider;

  @Override
  public FilterProductsUseCase get() {
    return provideFilterProductsUseCase(module, productUseCaseProvider.get());
  }

  /**
   * Usable without a factory instance. It throws NullPointerException with the given message if
   * the module returns null.
   */
  public static FilterProductsUseCase provideFilterProductsUseCase(
      ProductModule instance, ProductUseCase productUseCase) {
    return Preconditions.checkNotNull(
        instance.provideFilterProductsUseCase(productUseCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

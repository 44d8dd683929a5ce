/*
 * Produces a StorePresenter on each get() from the store catalog, product and product review use
 * cases, read from their providers and handed with the module to provideStorePresenter. The
 * product and review use case types also feed the detail presenter, but each get() here asks its
 * own providers anew.
 */
package com.elbevia.app.di.module.store;

import com.elbevia.app.domain.interactors.products.ProductUseCase;
import com.elbevia.moltres.domain.ProductReviewUseCase;
import com.elbevia.moltres.domain.StoreCatalogUseCase;
import com.elbevia.moltres.presentation.store.StorePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorefrontModule_ProvideStorePresenterFactory
    implements Factory<StorePresenter> {
  private StorefrontModule module;

  private Provider<StoreCatalogUseCase> storeCatalogUseCaseProvider;

  private Provider<ProductUseCase> productUseCaseProvider;

  private Provider<ProductReviewUseCase> productReviewUseCaseProvider;

  @Override
  public StorePresenter get() {
    return provideStorePresenter(
        module,
        storeCatalogUseCaseProvider.get(),
        productUseCaseProvider.get(),
        productReviewUseCaseProvider.get());
  }

  /**
   * Static entry point for the component. A null from the module method raises
   * NullPointerException with the message below.
   */
  public static StorePresenter provideStorePresenter(
      StorefrontModule instance,
      StoreCatalogUseCase storeCatalogUseCase,
      ProductUseCase productUseCase,
      ProductReviewUseCase productReviewUseCase) {
    return Preconditions.checkNotNull(
        instance.provideStorePresenter(
            storeCatalogUseCase, productUseCase, productReviewUseCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

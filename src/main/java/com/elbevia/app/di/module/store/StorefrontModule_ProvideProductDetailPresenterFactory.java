/*
 * Produces a ProductDetailPresenter on each get(). The product, product review and plan use cases
 * are taken from their providers and passed with the module into provideProductDetailPresenter via
 * the static helper. The three types are distinct, so the compiler checks the argument order.
 */
package com.elbevia.app.di.module.store;

import com.elbevia.app.domain.interactors.products.ProductUseCase;
import com.elbevia.app.domain.interactors.redwood.PlanUseCase;
import com.elbevia.moltres.domain.ProductReviewUseCase;
import com.elbevia.moltres.presentation.store.detail.ProductDetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorefrontModule_ProvideProductDetailPresenterFactory
    implements Factory<ProductDetailPresenter> {
  private StorefrontModule module;

  private Provider<ProductUseCase> productUseCaseProvider;

  private Provider<ProductReviewUseCase> productReviewUseCaseProvider;

  private Provider<PlanUseCase> planUseCaseProvider;

  @Override
  public ProductDetailPresenter get() {
    return provideProductDetailPresenter(
        module,
        productUseCaseProvider.get(),
        productReviewUseCaseProvider.get(),
        planUseCaseProvider.get());
  }

  /**
   * Guards the module call: a null presenter is turned into a NullPointerException carrying the
   * message below.
   */
  public static ProductDetailPresenter provideProductDetailPresenter(
      StorefrontModule instance,
      ProductUseCase productUseCase,
      ProductReviewUseCase productReviewUseCase,
      PlanUseCase planUseCase) {
    return Preconditions.checkNotNull(
        instance.provideProductDetailPresenter(productUseCase, productReviewUseCase, planUseCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

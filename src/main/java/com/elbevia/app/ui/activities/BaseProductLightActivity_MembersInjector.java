/*
 * Dagger members injector for BaseProductLightActivity that assigns its four @Inject fields:
 * reviewService, productUseCase, planUseCase and storefrontUseCase. Providers are kept from
 * construction, and injectMembers takes one value from each at call time, in that order. The
 * static inject methods each do one direct field assignment, so they can also be used on their own
 * to set a single field.
 */
package com.elbevia.app.ui.activities;

import com.elbevia.app.domain.interactors.StorefrontUseCase;
import com.elbevia.app.domain.interactors.products.ProductUseCase;
import com.elbevia.app.domain.interactors.redwood.PlanUseCase;
import com.elbevia.app.service.ReviewService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseProductLightActivity_MembersInjector implements MembersInjector<BaseProductLightActivity> {
  private final Provider<ReviewService> reviewServiceProvider;

  private final Provider<ProductUseCase> productUseCaseProvider;

  private final Provider<PlanUseCase> planUseCaseProvider;

  private final Provider<StorefrontUseCase> storefrontUseCaseProvider;

  public BaseProductLightActivity_MembersInjector(Provider<ReviewService> reviewServiceProvider,
      Provider<ProductUseCase> productUseCaseProvider,
      Provider<PlanUseCase> planUseCaseProvider,
      Provider<StorefrontUseCase> storefrontUseCaseProvider) {
    this.reviewServiceProvider = reviewServiceProvider;
    this.productUseCaseProvider = productUseCaseProvider;
    this.planUseCaseProvider = planUseCaseProvider;
    this.storefrontUseCaseProvider = storefrontUseCaseProvider;
  }

  @Override
  public void injectMembers(BaseProductLightActivity instance) {
    // Values come from provider get() calls made now, so a provider without a scope yields a new
    // instance for each activity injected.
    injectReviewService(instance, reviewServiceProvider.get());
    injectProductUseCase(instance, productUseCaseProvider.get());
    injectPlanUseCase(instance, planUseCaseProvider.get());
    injectStorefrontUseCase(instance, storefrontUseCaseProvider.get());
  }

  public static void injectReviewService(BaseProductLightActivity instance,
      ReviewService reviewService) {
    instance.reviewService = reviewService;
  }

  public static void injectProductUseCase(BaseProductLightActivity instance,
      ProductUseCase productUseCase) {
    instance.productUseCase = productUseCase;
  }

  public static void injectPlanUseCase(BaseProductLightActivity instance,
      PlanUseCase planUseCase) {
    instance.planUseCase = planUseCase;
  }

  public static void injectStorefrontUseCase(BaseProductLightActivity instance,
      StorefrontUseCase storefrontUseCase) {
    instance.storefrontUseCase = storefrontUseCase;
  }
}

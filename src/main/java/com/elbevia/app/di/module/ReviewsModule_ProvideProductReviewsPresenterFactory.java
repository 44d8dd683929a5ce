/*
 * Produces ProductReviewsPresenter instances. get() fetches a ReviewService from
 * reviewServiceProvider and passes it, with the stored ReviewsModule, to the static
 * provideProductReviewsPresenter. That method calls the module and rejects a null presenter.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.service.ReviewService;
import com.elbevia.app.ui.ProductReviewsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReviewsModule_ProvideProductReviewsPresenterFactory implements Factory<ProductReviewsPresenter> {
  private ReviewsModule module;

  private Provider<ReviewService> reviewServiceProvider;

  @Override
  public ProductReviewsPresenter get() {
    return provideProductReviewsPresenter(module, reviewServiceProvider.get());
  }

  /**
   * Throws NullPointerException if instance is null, or with the message below if the module
   * returns null.
   */
  public static ProductReviewsPresenter provideProductReviewsPresenter(
      ReviewsModule instance, ReviewService reviewService) {
    return Preconditions.checkNotNull(
        instance.provideProductReviewsPresenter(reviewService),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds a new ProductReviewsPresenter around the given ReviewService on every call.
 */
package com.elbevia.app.di.module;

import com.elbevia.app.service.ReviewService;
import com.elbevia.app.ui.ProductReviewsPresenter;

public class ReviewsModule {

    public ProductReviewsPresenter provideProductReviewsPresenter(ReviewService reviewService) {
        return new ProductReviewsPresenter(reviewService);
    }
}

/*
 * Passes review requests straight to the product review repository, adding no logic beyond default
 * paging arguments.
 */
package com.elbevia.moltres.domain

import com.elbevia.app.model.ReviewStatistics
import com.elbevia.app.network.response.ReviewsResponse
import com.elbevia.moltres.data.repository.ProductReviewRepositoryContract
import com.elbevia.moltres.data.repository.ProductReviewSortType

import io.reactivex.rxjava3.core.Single

class ProductReviewUseCase(
    private val repository: ProductReviewRepositoryContract
) {
    // region REVIEWS
    // Get the average rating statistics for the given SKUs.
    fun getReviewStatistics(skus: List<String>): Single<Map<String, ReviewStatistics>> =
        repository.getAvgRatingForProducts(skus)

    /**
     * By default this asks for page 0 sorted as FEATURED. Callers pass later page indexes
     * themselves.
     */
    fun getProductReviews(
        sku: String,
        page: Int = 0,
        sortType: ProductReviewSortType = ProductReviewSortType.FEATURED
    ): Single<ReviewsResponse> = repository.getProductReviews(sku, page, sortType)
    // endregion
}

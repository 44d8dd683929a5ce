/*
 * Declares the review operations of a Repository: paged reviews for one SKU in a chosen sort
 * order, and rating statistics for several SKUs keyed by product id.
 */
package com.elbevia.moltres.data.repository

import com.elbevia.app.model.ReviewStatistics
import com.elbevia.app.network.response.ReviewsResponse
import com.elbevia.base.data.repository.Repository

import io.reactivex.rxjava3.core.Single

interface ProductReviewRepositoryContract : Repository {
    fun getProductReviews(sku: String, page: Int, sortType: ProductReviewSortType): Single<ReviewsResponse>
    fun getAvgRatingForProducts(skuList: List<String>): Single<Map<String, ReviewStatistics>>
}

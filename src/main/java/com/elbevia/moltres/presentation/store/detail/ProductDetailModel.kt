/*
 * Bundles a product with its optional reviews, bundle items and discount for the detail screen.
 */
package com.elbevia.moltres.presentation.store.detail

import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.network.response.ReviewsResponse

data class ProductDetailModel(val product: Product,
                              val reviewsResponse: ReviewsResponse?,
                              val productsInBundle: List<Product>?,
                              val discountPercentage: Int
) {
    /**
     * A null response or null review list counts as no reviews, the same as an empty list.
     */
    fun hasReviews() = reviewsResponse?.reviews?.isNotEmpty() ?: false
}

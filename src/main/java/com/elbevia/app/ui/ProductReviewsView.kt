/*
 * Screen contract the reviews presenter drives: it gives the product SKU, toggles content, error,
 * load-more and reload controls, and shows ratings, the review count and the reviews.
 */
package com.elbevia.app.ui

import androidx.annotation.StringRes
import com.elbevia.app.model.Review

interface ProductReviewsView : MVPView {
    fun setError(show: Boolean, @StringRes textId: Int? = null)
    fun setReviews(reviews: List<Review>, brandId: String)
    fun setContentVisible(visible: Boolean)
    fun setAvgOverallRating(rating: String)
    fun setStarsRating(rating: Float)
    fun setQualityRating(rating: Float)
    fun setValueRating(rating: Float)
    fun setReviewsCount(reviewsCount: Int)
    fun setLoadMoreVisible(visible: Boolean)
    fun setReloadVisible(visible: Boolean)
    fun clearReviews()
    fun getProductSku(): String?
}

/*
 * Drives a product reviews screen. onStart reads the SKU from the view and loads page 0; reload,
 * load more and sort changes all go through one private loader that shares the page counter and
 * sort type. Each load shows the loader, then fills ratings, count and reviews or shows an empty
 * message, and on failure shows a generic error with reload. productSku is lateinit, so the click
 * and sort handlers need onStart to have set it first.
 */
package com.elbevia.app.ui

import com.elbevia.app.R
import com.elbevia.app.service.ReviewService
import com.elbevia.app.service.ReviewService.SortType
import com.elbevia.app.service.ReviewService.SortType.MOST_RECENT
import com.elbevia.app.ui.presenters.BasePresenter

class ProductReviewsPresenter(private val reviewService: ReviewService) : BasePresenter<ProductReviewsView>() {

    /**
     * Zero-based page index shared by every load; it is reset to 0 whenever the shown list is
     * cleared.
     */
    private var page = 0
    private lateinit var productSku: String
    private var currentSortType = MOST_RECENT

    public override fun onStart() {
        this.view?.let { view ->
            view.getProductSku()?.let {
                productSku = it
                loadReviews(it, currentSortType, page)
            }
        }
    }

    override fun onStop() {}

    fun onReloadClicked() {
        // Reload starts again from the first page and clears the shown reviews first.
        page = 0
        loadReviews(productSku, currentSortType, page, true)
    }

    fun onLoadMoreClicked() {
        page++
        loadReviews(productSku, currentSortType, page)
    }

    fun sortTypeChanged(newSortType: SortType) {
        currentSortType = newSortType
        page = 0
        loadReviews(productSku, currentSortType, page, true)
    }

    private fun loadReviews(productSku: String, type: SortType, page: Int, clearReviews: Boolean = false) {
        view?.showLoader()
        // Three reviews a page, at offset 3 * page; they are added below the ones shown.
        reviewService.getProductStatistics(productSku, page, 3, type).subscribe({ response ->
            view?.hideLoader()

            // A null or zero total is treated as no reviews, so the empty-reviews message is shown
            // instead.
            if (response.totalReviewsCount != null && response.totalReviewsCount > 0) {
                view?.let { view ->
                    view.setContentVisible(true)
                    view.setError(false)

                    // One decimal place with the default locale's separator; for example, 4.25 is
                    // shown as "4.3".
                    val avgRating = String.format("%.1f", response.avarageRating)
                    view.setAvgOverallRating(avgRating)

                    view.setStarsRating(response.avarageRating)
                    view.setQualityRating(response.qualityRating)
                    view.setValueRating(response.valueRating)
                    view.setReviewsCount(response.totalReviewsCount)

                    if (clearReviews) {
                        view.clearReviews()
                    }

                    // The brand id comes from the first product listed in productsOrder; if that
                    // product or its brand id is missing, a NullPointerException is thrown.
                    view.setReviews(response.reviews,
                            response.includes.products[response.includes.productsOrder[0]]?.brand?.id ?: throw NullPointerException())
                }

                // Page 1 requests 6, so the button stays visible while the total is more than 6.
                view?.setLoadMoreVisible(3 * (page + 1) < response.totalReviewsCount)
            } else {
                view?.setContentVisible(false)
                view?.setError(true, R.string.pdp_reviews_empty)
            }
        }, {
            view?.hideLoader()
            view?.run {
                hideLoader()
                setContentVisible(false)
                setError(true, R.string.generic_error)
                setReloadVisible(true)
            }
        })
    }
}

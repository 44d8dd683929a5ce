/*
 * Shows a product's review summary and a paged list of its reviews, fetched from ReviewService as
 * ReviewsResponse objects. Setting product hooks up the sort view and starts the first load. A
 * sort change clears the list and restarts at page 0. The load-more button appends the next page,
 * and the reload button clears the list and re-fetches after an error. page and currentSortType
 * are shared by all these paths, and reviewService must be assigned before product is set, because
 * the setter loads at once.
 */
package com.elbevia.app.ui.fragments

import android.content.Context
import android.widget.FrameLayout
import android.widget.Toast

import com.annimon.stream.Stream
import com.elbevia.app.R
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.model.Review
import com.elbevia.app.network.response.ReviewsResponse
import com.elbevia.app.service.ReviewService
import com.elbevia.app.ui.views.FeedbackView
import com.elbevia.app.ui.views.ReviewsSortView
import com.elbevia.app.utils.setVisible

import io.reactivex.rxjava3.core.Single

import kotlinx.android.synthetic.main.product_reviews_view.view.*

class ProductReviewsView(context: Context) : FrameLayout(context),
    ReviewsSortView.ReviewSortListener {

    lateinit var reviewService: ReviewService
    private var productSku: String? = null
    // Zero-based index of the last page appended via load more; it stays unchanged on reload,
    // which lets loadReviews refetch everything already shown.
    private var page = 0
    private var currentSortType = ReviewService.SortType.MOST_RECENT

    // Clears the list and resets page before loading, so the new order starts from the first page
    // instead of being appended to the old one.
    override fun sortTypeChanged(sortType: ReviewService.SortType) {
        currentSortType = sortType
        reviews_list.removeAllViews()
        page = 0
        loadReviews(sortType)
    }

    // Assigning null only stores the field; a non-null product registers this view as sort
    // listener and triggers the initial load with the current sort.
    var product: Product? = null
        set(product) {
            field = product
            if (null != product) {
                this.productSku = product.sku
                sort_view.setReviewSortListener(this)
                sort_view.setCurrentSortType(currentSortType)
                loadReviews(currentSortType)
            }
        }

    private fun loadReviews(currentSortFilter: ReviewService.SortType) {
        val singleSource: Single<ReviewsResponse>
        // After "load more", reload everything shown so far from the start
        singleSource = if (page > 0) {
            // When page > 0 the list was cleared (reload), so one request from offset 0 covers all
            // shown pages: e.g. page 2 asks for 3 * 3 = 9 reviews.
            reviewService.getProductStatistics(
                productSku,
                0,
                REVIEWS_PER_PAGE * (page + 1),
                currentSortFilter
            )
        } else {
            // Here page is always 0, so this is the first page of REVIEWS_PER_PAGE reviews.
            reviewService.getProductStatistics(
                productSku,
                page,
                REVIEWS_PER_PAGE,
                currentSortFilter
            )
        }
        // A null or zero total count is treated as "no reviews" rather than an error; only a
        // failed request shows the no-connection message and reload button.
        singleSource.subscribe({ response: ReviewsResponse ->
            if (null != response.totalReviewsCount && response.totalReviewsCount!! > 0) {
                content.setVisible(true)
                error.setVisible(false)
                avg_overall_rating.text = String.format("%.1f", response.avarageRating)
                rating_view.rating = response.avarageRating
                // A non-positive rating hides both the rating view and its label.
                if (response.qualityRating > 0) {
                    quality.setRating(response.qualityRating)
                } else {
                    quality.visibility = GONE
                    quality_text.visibility = GONE
                }
                if (response.valueRating > 0) {
                    value.setRating(response.valueRating)
                } else {
                    value.visibility = GONE
                    value_text.visibility = GONE
                }
                sort_view.setReviewsCount(response.totalReviewsCount!!)
                setupReviews(response)
                // Shows load more only while reviews remain: with 5 in total, page 0 gives 3 < 5
                // (shown), page 1 gives 6 < 5 (hidden).
                load_more.setVisible((page + 1) * REVIEWS_PER_PAGE < response.totalReviewsCount!!)
            } else {
                content.setVisible(false)
                error.setVisible(true)
                error_msg.text = context.getString(R.string.product_no_reviews)
            }
        }) { e: Throwable? ->
            content.setVisible(false)
            error.setVisible(true)
            error_msg.text = context.getString(R.string.no_connection)
            reload.setVisible(true)
        }
    }

    private fun setupReviews(response: ReviewsResponse) {
        Stream.of(response.reviews)
            .forEach { review: Review? ->
                if (reviews_list.childCount > 0) {
                    // Inflates a divider before every review except the first one in the list.
                    inflate(context, R.layout.feedback_view_line, reviews_list)
                }
                val feedbackView = FeedbackView(context)
                val products = response.includes.products
                // Every review gets the brand id of the product keyed by the first entry of
                // productsOrder, or null if that product is absent.
                val product = products[response.includes.productsOrder[0]]
                val categoryId: String?
                categoryId = if (product != null) {
                    product.brand?.id
                } else {
                    null
                }
                feedbackView.setUp(review, categoryId)
                reviews_list.addView(feedbackView)
            }
    }

    companion object {
        /**
         * Also used to derive load-more visibility and the reload request size.
         */
        private const val REVIEWS_PER_PAGE = 3
    }

    init {
        inflate(context, R.layout.product_reviews_view, this)
        load_more.setOnClickListener {
            // Incremented before the request and rolled back on failure, so a retry asks for the
            // same page.
            page++
            reviewService.getProductStatistics(productSku, page, currentSortType)
                .subscribe({ response: ReviewsResponse ->
                    setupReviews(response)
                    load_more.setVisible((page + 1) * REVIEWS_PER_PAGE < response.totalReviewsCount!!)
                }) { e: Throwable? ->
                    page--
                    Toast.makeText(context, R.string.no_connection, Toast.LENGTH_SHORT).show()
                }
        }
        reload.setOnClickListener {
            // Since page is kept, loadReviews refetches all previously shown pages in one request.
            reviews_list.removeAllViews()
            loadReviews(currentSortType)
        }
    }
}

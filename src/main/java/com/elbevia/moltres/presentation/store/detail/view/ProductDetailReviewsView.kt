/*
 * Shows review statistics and a paged list of review items, with a show-more button and a sort
 * drop-down whose streams tell the caller which page and sort to load. Both streams change the
 * shared page and sort state and disable their control. The caller answers each request with
 * addReviews on success or reviewsNotLoaded on failure, and both re-enable the controls.
 * setProductDetailModel clears the list and fills it from the model's response.
 */
package com.elbevia.moltres.presentation.store.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.elbevia.app.R
import com.elbevia.app.network.response.ReviewsResponse
import com.elbevia.app.utils.gone
import com.elbevia.app.utils.visible
import com.elbevia.moltres.data.repository.ProductReviewSortType
import com.elbevia.moltres.presentation.store.detail.ProductDetailModel
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.widget.itemClickEvents

import io.reactivex.rxjava3.core.Observable
import kotlinx.android.synthetic.main.layout_product_detail_reviews.view.*

class ProductDetailReviewsView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // Shared by both click streams and the label math. Page 0 is the first set of reviews, which
    // comes in through setProductDetailModel.
    private var currentSortType = ProductReviewSortType.FEATURED
    private var currentPage = 0

    init {
        View.inflate(context, R.layout.layout_product_detail_reviews, this)
        // The adapter lists every enum value in declaration order, and the starting text is the
        // first value.
        val productReviewSortTypes = ProductReviewSortType.values().toList()

        pdp_reviews_sort_drop_down.setAdapter(
            ProductReviewSortTypeAdapter(context, R.layout.pdp_sort_menu_item, productReviewSortTypes)
        )

        pdp_reviews_sort_drop_down.setText(context.getText(productReviewSortTypes[0].stringResId), false)
    }

    fun setProductDetailModel(model: ProductDetailModel) {
        model.reviewsResponse?.let {
            val productReviewStatistics = it.getReviewStatistics(model.product.sku)
            if (productReviewStatistics != null) {
                // Recommended share as a whole percent, truncated: 7 recommended out of 9 reviews
                // gives 77.7, which becomes 77.
                val totalRecommended = (productReviewStatistics.recommendedCount.toFloat() / productReviewStatistics.totalReviewCount * 100).toInt()
                pdp_reviews_amount.text = productReviewStatistics.totalReviewCount.toString()
                // One decimal place, so an average of 4.46 is shown as 4.5.
                pdp_reviews_rating.text = String.format("%.1f", productReviewStatistics.averageOverallRating)
                pdp_reviews_percent.text = "$totalRecommended%"
                pdp_reviews_avg_rating_bar.rating = productReviewStatistics.averageOverallRating
                // The header starts as 4 of the total and is replaced by updateShowMoreCountLabels
                // once reviews are added.
                pdp_reviews_total_count.text = context.getString(
                    R.string.pdp_reviews_count,
                    4,
                    productReviewStatistics.totalReviewCount
                )
            }
        }

        // Clears earlier items so a second model does not append to the old list.
        pdp_user_reviews_layout.removeAllViews()
        model.reviewsResponse?.let {
            addReviews(it)
        }
    }

    fun addReviews(response: ReviewsResponse){
        // The brand id comes from the first product in includes.productsOrder, or is an empty
        // string if there is none. Every item gets the same id.
        val brandId = response.includes.productsOrder.firstOrNull()?.let { response.includes.products[it] }?.brand?.id ?: ""
        if (response.reviews.isNotEmpty()) {
            val productReviewsView = response.reviews.map {
                ProductReviewItemView(context).apply { setReview(it, brandId) }
            }

            productReviewsView.forEach {
                pdp_user_reviews_layout.addView(it)
            }

            updateShowMoreCountLabels(response.totalReviewsCount)
        }
        // Re-enables show-more and the sort drop-down even when the response has no reviews,
        // undoing the disables made on click.
        pdp_reviews_show_more.isEnabled = true
        pdp_reviews_sort_drop_down.isEnabled = true
    }

    /**
     * Undoes the disables made on click when a load fails. A failed show-more page is stepped
     * back, so the next tap asks for it again.
     */
    fun reviewsNotLoaded() {
        if (!pdp_reviews_show_more.isEnabled) currentPage--
        pdp_reviews_show_more.isEnabled = true
        pdp_reviews_sort_drop_down.isEnabled = true
    }

    private fun updateShowMoreCountLabels(totalCount: Int) {
        // Compares the items shown with the server total. With a total of 10 at page 1 and 8
        // shown, the button reads 10 - 2*4 = 2 and the header reads 8 of 10. Once all 10 are
        // shown, the button hides and the header reads 10 of 10.
        if (pdp_user_reviews_layout.childCount < totalCount) {
            pdp_reviews_show_more.visible()
            val newCount = totalCount - (currentPage + 1) * 4
            pdp_reviews_show_more.text = context.getString(R.string.pdp_reviews_count_show_more, newCount)
            pdp_reviews_total_count.text = context.getString(R.string.pdp_reviews_count, ((currentPage + 1)  * 4), totalCount)
        } else {
            pdp_reviews_show_more.gone()
            pdp_reviews_total_count.text = context.getString(R.string.pdp_reviews_count, totalCount, totalCount)
        }
    }

    fun showMoreReviewsButtonClicks(): Observable<Pair<Int, ProductReviewSortType>> {
        // The page counter is incremented before map, so the emitted page is the one being
        // requested. For example, the first click emits 1. The button stays disabled until
        // addReviews or reviewsNotLoaded runs.
        return pdp_reviews_show_more.clicks().doOnEach {
            currentPage++
            pdp_reviews_show_more.isEnabled = false
        }.map {
            // The sort type is read at click time, so a sort chosen earlier carries over to later
            // pages.
            currentPage to currentSortType
        }
    }

    fun sortTypeDropDownClicks(): Observable<ProductReviewSortType> {
        // The enum is looked up through the adapter by the clicked position.
        return pdp_reviews_sort_drop_down.itemClickEvents()
            .map { (it.view.adapter as ProductReviewSortTypeAdapter).getEnum(it.position) }
            .doOnNext {
                // A new sort restarts at page 0 with an empty list. The drop-down stays disabled
                // until addReviews or reviewsNotLoaded runs, or the stream completes or errors.
                currentSortType = it
                currentPage = 0
                pdp_reviews_show_more.gone()
                pdp_reviews_sort_drop_down.isEnabled = false
                pdp_user_reviews_layout.removeAllViews()
            }
            .doOnComplete {
                pdp_reviews_sort_drop_down.isEnabled = true
            }
            .doOnError {
                pdp_reviews_sort_drop_down.isEnabled = true
            }
    }
}

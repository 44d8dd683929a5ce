/*
 * Fills a product detail header from a ProductDetailModel: one badge, name, scent, size, prices,
 * image gallery and a rating summary built from the review statistics for the product's SKU. The
 * child views are inflated in init, so setProductDetailModel can only run after construction.
 * Optional parts are hidden with gone() when their data is absent. Image clicks pass straight
 * through from the image component.
 */
package com.elbevia.moltres.presentation.store.detail.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.elbevia.app.R
import com.elbevia.app.utils.gone
import com.elbevia.moltres.presentation.store.detail.ProductDetailModel

import io.reactivex.rxjava3.core.Observable
import kotlinx.android.synthetic.main.layout_product_detail_overview.view.*

class ProductDetailOverviewView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Inflates the layout into this view, so the synthetic view references below point at its
        // children.
        View.inflate(context, R.layout.layout_product_detail_overview, this)
    }

    // Badges are checked in a fixed priority, so a product flagged both new and best seller shows
    // only the new label. With no flag set, the badge view is hidden.
    fun setProductDetailModel(model: ProductDetailModel) {
        val product = model.product
        if (product.newBadge) {
            pdp_overview_badge.text = context.getString(R.string.store_product_badge_new)
        } else if (product.improvedBadge) {
            pdp_overview_badge.text = context.getString(R.string.improved_formula)
        } else if (product.memberFavoriteBadge) {
            pdp_overview_badge.text = context.getString(R.string.member_favorite)
        } else if (product.bestSellerBadge) {
            pdp_overview_badge.text = context.getString(R.string.best_seller)
        } else {
            pdp_overview_badge.gone()
        }

        pdp_overview_name.text = product.completeTitle

        // An empty scent hides the row rather than leaving a blank line.
        if (product.scent.isNotEmpty()) {
            pdp_overview_scent.text = product.scent
        } else {
            pdp_overview_scent.gone()
        }

        pdp_overview_size.text = product.prettySizeString

        // A discounted product shows both prices and a save label built from the model's
        // percentage, so 25 becomes "25%" inside save_X. Otherwise only the current price stays
        // visible.
        if (product.isDiscounted) {
            pdp_overview_price.setPrice(product.price)
            pdp_overview_regular_price.setPrice(product.originalPrice)
            pdp_overview_discount_label.text =
                context.getString(R.string.save_X, "${model.discountPercentage}%")
        } else {
            pdp_overview_price.setPrice(product.price)
            pdp_overview_regular_price.gone()
            pdp_overview_discount_label.gone()
        }

        pdp_overview_image_component.setProduct(product)

        // The rating block is hidden when there is no response, no statistics for this SKU, or an
        // average of zero or less. Otherwise the number text shows the review count, not the
        // average.
        model.reviewsResponse?.let {
            val productReviewStatistics = it.getReviewStatistics(model.product.sku)

            if (productReviewStatistics != null) {
                if (productReviewStatistics.averageOverallRating > 0) {
                    pdp_overview_avg_rating_bar.rating = productReviewStatistics.averageOverallRating
                    pdp_overview_avg_rating_number.text = productReviewStatistics.totalReviewCount.toString()
                } else {
                    pdp_overview_avg_rating_layout.gone()
                }
            } else {
                pdp_overview_avg_rating_layout.gone()
            }
        } ?: run {
            pdp_overview_avg_rating_layout.gone()
        }
    }

    // Emissions come unchanged from the image component.
    fun primaryImageClicks(): Observable<Pair<Int, List<Uri>>> {
        return pdp_overview_image_component.primaryImageClicks()
    }

}

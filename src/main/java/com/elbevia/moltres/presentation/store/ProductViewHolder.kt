/*
 * Fills one product cell of the store list from a StoreProductViewModel and reports taps by
 * emitting the product's SKU on a shared PublishSubject. bind looks up each view on every call and
 * sets each toggled view in both branches, so a recycled holder keeps no text or visibility from
 * the product it showed before.
 */
package com.elbevia.moltres.presentation.store

import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.elbevia.app.R
import com.elbevia.app.materialdesign.ui.DSCTextView
import com.elbevia.app.ui.views.PriceView
import com.elbevia.app.ui.views.StarsRatingBar
import com.elbevia.app.utils.ImageUtil
import com.elbevia.app.utils.gone
import com.elbevia.app.utils.visible
import com.facebook.drawee.view.SimpleDraweeView

import io.reactivex.rxjava3.subjects.PublishSubject

class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(viewModel: StoreProductViewModel, productClicked: PublishSubject<String>) = with(itemView) {
        findViewById<SimpleDraweeView>(R.id.product_image).setImageURI(ImageUtil.getCellImageWithFallback(viewModel.product), null)
        findViewById<DSCTextView>(R.id.product_name).text = viewModel.product.completeTitle
        // With no scent, the size moves into the first sub-name line and the second line is
        // hidden. Otherwise the scent comes first and the size second.
        if (viewModel.product.scent.isEmpty()) {
            findViewById<DSCTextView>(R.id.product_sub_name_1).text = viewModel.product.prettySizeString
            findViewById<DSCTextView>(R.id.product_sub_name_2).gone()
        } else {
            findViewById<DSCTextView>(R.id.product_sub_name_1).text = viewModel.product.scent
            findViewById<DSCTextView>(R.id.product_sub_name_2).visible()
            findViewById<DSCTextView>(R.id.product_sub_name_2).text = viewModel.product.prettySizeString
        }
        // The rating row shows only when statistics exist and the review count is non-zero, so a
        // product without reviews shows no empty stars.
        if (viewModel.reviewStatistics != null && viewModel.reviewStatistics.totalReviewCount != 0) {
            findViewById<LinearLayout>(R.id.product_rating_layout).visible()
            findViewById<StarsRatingBar>(R.id.product_rating_bar).setRating(viewModel.reviewStatistics.averageOverallRating)
            findViewById<DSCTextView>(R.id.product_rating_number).text = viewModel.reviewStatistics.totalReviewCount.toString()
        } else {
            findViewById<LinearLayout>(R.id.product_rating_layout).gone()
        }
        // Only discounted products show the original price as a regular-price line. The current
        // price below is set in every case.
        if (viewModel.product.isDiscounted) {
            findViewById<PriceView>(R.id.product_regular_price_value).setPrice(viewModel.product.originalPrice)
            findViewById<PriceView>(R.id.product_regular_price_value).visibility = View.VISIBLE
            findViewById<DSCTextView>(R.id.product_regular_price_label).visibility = View.VISIBLE
        } else {
            findViewById<DSCTextView>(R.id.product_regular_price_label).visibility = View.GONE
            findViewById<PriceView>(R.id.product_regular_price_value).visibility = View.GONE
        }
        findViewById<PriceView>(R.id.product_price).setPrice(viewModel.product.price)
        // Replaces any listener from an earlier bind, so each tap emits the SKU of the product
        // currently shown.
        setOnClickListener {
            productClicked.onNext(viewModel.product.sku)
        }
    }
}

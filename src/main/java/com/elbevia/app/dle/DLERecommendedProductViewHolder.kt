/*
 * Fills one recycler row for a recommended product and turns taps into actions sent on the
 * adapter's PublishSubject. bind reads the view model and shows the image, a rating block that
 * depends on a shop feature, and an optional explanation. It then takes one of two paths.
 * Executive blade products show a switch button and send SwitchBlade actions. Other products show
 * an add-to-box button with a price, a strip for the regular price or a not-eligible note, and
 * sold-out handling. Add-to-box taps go through performAddToBoxClick, which checks the network
 * before emitting.
 */
package com.elbevia.app.dle

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.elbevia.app.R
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.ui.views.AddButtonWithPrice
import com.elbevia.app.ui.views.PriceView
import com.elbevia.app.ui.views.StarsRatingBar
import com.elbevia.app.utils.ImageUtil
import com.elbevia.app.utils.ProductUtils
import com.elbevia.app.utils.isNetworkAvailable
import com.elbevia.app.utils.setVisible
import com.elbevia.base.ui.DSCButton
import com.facebook.drawee.view.SimpleDraweeView

import io.reactivex.rxjava3.subjects.PublishSubject

import org.jetbrains.anko.textColor

class DLERecommendedProductViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {

    private val productImage : SimpleDraweeView = itemView.findViewById(R.id.image)
    private val productRatingBar : StarsRatingBar = itemView.findViewById(R.id.productRating)
    private val reviews : TextView = itemView.findViewById(R.id.reviewsCount)
    private val productExplanation : TextView = itemView.findViewById(R.id.explanation)
    private val name : TextView = itemView.findViewById(R.id.productName)
    private val size : TextView = itemView.findViewById(R.id.productSize)
    private val addToBoxButton : AddButtonWithPrice = itemView.findViewById(R.id.addToBox)
    private val switchButton : Button = itemView.findViewById(R.id.switch_btn) as DSCButton
    private val regularPrice : PriceView = itemView.findViewById(R.id.regular_price_view)
    private val regularPriceLayout : LinearLayout = itemView.findViewById(R.id.regular_price_layout)
    private val regularPriceTitle : TextView = itemView.findViewById(R.id.regular_price_label)
    /**
     * Read once from the layout so a recycled row can restore this title after it showed the
     * not-eligible note.
     */
    private val defaultRegularPriceTitle : CharSequence = regularPriceTitle.text
    private val productRatingContainer: LinearLayout = itemView.findViewById(R.id.productRatingContainer)

    /**
     * Holders are recycled, so each branch sets visibility on both its shown and hidden views
     * rather than relying on earlier state.
     */
    fun bind(viewModel: DLERecommendedProductViewModel, addProductSubject: PublishSubject<DLERecommendedAdapter.RecommendedProductAction>, networkDisabledListener: (() -> Unit)?) {
        val context = itemView.context
        val product = viewModel.product
        val image = ImageUtil.getCellImageWithFallback(product)
        productImage.setImageURI(image)

        // Ratings and the review count appear only when the shop has the feature; otherwise the
        // whole container is removed.
        if (DSCShop.hasFeature("ratings")) {
            productRatingContainer.visibility = View.VISIBLE
            productRatingBar.rating = viewModel.rating
            reviews.text =
                context.getString(R.string.product_review_count, viewModel.numberOfReviews)
        } else {
            productRatingContainer.visibility = View.GONE
        }

        // A null or empty explanation hides the view, so text from a previous bind never stays
        // visible.
        if(viewModel.explanation?.isNotEmpty() == true) {
            productExplanation.text = viewModel.explanation
            productExplanation.setVisible(true)
        } else {
            productExplanation.setVisible(false)
        }

        // Executive blades are upgrades, not additions: the add button and price strip are hidden
        // and the switch button takes their place.
        if (product.isDorcoExecutiveBlade) {
            name.text = context.getString(R.string.exec_name, product.completeTitle)
            size.text = itemView.context.getString(R.string.upgrade_product_size)
            addToBoxButton.setVisible(false)
            switchButton.setVisible(true)
            regularPriceLayout.visibility = View.GONE
            switchButton.setOnClickListener {
                addProductSubject.onNext(DLERecommendedAdapter.RecommendedProductAction.SwitchBlade(product))
                AnalyticsManager.trackExecUpgrade(AnalyticsManager.ExecUpgrade.DLE_CTA_TAPPED)
            }
            // A tap anywhere on the row does the same as the switch button: it emits SwitchBlade
            // and logs the same event.
            itemView.setOnClickListener {
                addProductSubject.onNext(DLERecommendedAdapter.RecommendedProductAction.SwitchBlade(product))
                AnalyticsManager.trackExecUpgrade(AnalyticsManager.ExecUpgrade.DLE_CTA_TAPPED)
            }
        } else {
            name.text = product.completeTitle
            size.text = product.prettySizeString
            addToBoxButton.setVisible(true)
            switchButton.setVisible(false)
            // The button always shows the lower price. With price 8 and originalPrice 10, it shows
            // 8, and the branch below shows 10 as the regular price.
            addToBoxButton.setPrice(Math.min(product.price, product.originalPrice))
            // Discounted case: shows the original price, restores the default title, left-aligns
            // it and colours it red.
            if (product.price < product.originalPrice) {
                regularPrice.setPrice(product.originalPrice)
                regularPriceTitle.text = defaultRegularPriceTitle
                regularPriceLayout.visibility = View.VISIBLE
                regularPrice.visibility = View.VISIBLE
                regularPriceTitle.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                regularPriceTitle.textColor =
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.product_red
                    )
            } else if (!ProductUtils.isEligibleForDiscount(product)) {
                // Not discounted and not eligible: the strip shows only the note, centred and
                // pale, with the price view hidden.
                regularPriceTitle.text = context.getString(R.string.not_eligible_discount_short)
                regularPriceTitle.textAlignment = View.TEXT_ALIGNMENT_CENTER
                regularPriceTitle.textColor =
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.pale_blue65
                    )
                regularPriceLayout.visibility = View.VISIBLE
                regularPrice.visibility = View.GONE
            } else {
                // Eligible and not discounted: nothing to compare, so the strip is hidden.
                regularPriceLayout.visibility = View.GONE
            }

            // Sold-out products get the button's own sold-out setup and no new add listener.
            if (product.isSoldOut) {
                addToBoxButton.setUpSoldOut()
            } else {
                addToBoxButton.setOnClickListener {
                    // trackUpgrade is false here, so adding a regular product logs no upgrade
                    // event.
                    performAddToBoxClick(context , DLERecommendedAdapter.RecommendedProductAction.AddToBox(product), addProductSubject, false, networkDisabledListener)
                }
            }

            // A row tap sends Click, not AddToBox, so the subscriber can tell a selection from an
            // add.
            itemView.setOnClickListener {
                addProductSubject.onNext(DLERecommendedAdapter.RecommendedProductAction.Click(product))
            }
        }
    }

    /**
     * The action is emitted only when the context reports a network. trackUpgrade adds the upgrade
     * analytics event after emitting.
     */
    private fun performAddToBoxClick(context : Context, action : DLERecommendedAdapter.RecommendedProductAction, subject : PublishSubject<DLERecommendedAdapter.RecommendedProductAction>, trackUpgrade : Boolean = false, networkDisabledListener: (() -> Unit)?) {
        if (context.isNetworkAvailable()) {
            subject.onNext(action)
            if (trackUpgrade) AnalyticsManager.trackExecUpgrade(AnalyticsManager.ExecUpgrade.DLE_CTA_TAPPED)
        } else networkDisabledListener?.invoke() // offline: let the caller react instead of sending the action
    }
}

/*
 * Binds one product recommendation into a recycled list row, filling the explanation, scent, size,
 * image, rating and review count, then choosing between two layouts. When `isDorcoExecutiveBlade`
 * is true, the row shows a switch button that reports to analytics and to the listener. Otherwise
 * it shows an add-to-box button with price logic and click callbacks. Both branches set visibility
 * explicitly, because a reused holder keeps whatever the previous item left on its views.
 */
package com.elbevia.app.profile.ui.viewholder

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.elbevia.app.R
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.profile.ui.adapter.RecommendationsAdapter
import com.elbevia.app.profile.ui.viewmodel.RecommendationViewModel
import com.elbevia.app.ui.views.AddButtonWithPrice
import com.elbevia.app.ui.views.PriceView
import com.elbevia.app.ui.views.StarsRatingBar
import com.elbevia.app.utils.ImageUtil
import com.elbevia.app.utils.setVisible
import com.elbevia.base.ui.DSCButton
import com.facebook.drawee.view.SimpleDraweeView
import kotlin.math.min

class RecommendationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

  /**
   * A null model leaves the row untouched. A null listener still lets views bind, but clicks then
   * reach no callback.
   */
  fun init(listener: RecommendationsAdapter.RecommendationClickListener?, model: RecommendationViewModel?) {
    model?.let { item ->
      val product = item.product

      itemView.findViewById<TextView>(R.id.explanation).text = item.explanation
      // Visibility follows nullness, so a product without scent collapses the field instead of
      // leaving an empty gap.
      itemView.findViewById<TextView>(R.id.productScent).visibility = if (product.scent != null) View.VISIBLE else View.GONE
      itemView.findViewById<TextView>(R.id.productScent).text = product.scent
      itemView.findViewById<TextView>(R.id.productSize).text = product.prettySizeString
      val imageUri = ImageUtil.getCellImageWithFallback(product)
      itemView.findViewById<SimpleDraweeView>(R.id.image).setImageURI(imageUri)
      itemView.findViewById<StarsRatingBar>(R.id.productRating).setRating(item.rating)
      // The count is wrapped in parentheses, so 12 reviews shows as "(12)".
      itemView.findViewById<TextView>(R.id.reviewsCount).text = "(${item.numberOfReviews})"

      when {
        // The blade layout swaps the add button for the switch button, hides both regular-price
        // views and drops the image tap. It also overwrites the size text set above with a monthly
        // label.
        product.isDorcoExecutiveBlade -> {
          itemView.findViewById<TextView>(R.id.productName).text =
            "${item.product.completeTitle} Razor"
          itemView.findViewById<TextView>(R.id.productSize).text = itemView.context.getString(R.string.every_month_short)

          itemView.findViewById<AddButtonWithPrice>(R.id.addToBox).setVisible(false)
          itemView.findViewById<TextView>(R.id.regular_price_label).visibility = View.GONE
          itemView.findViewById<PriceView>(R.id.regular_price_view).visibility = View.GONE
          itemView.findViewById<SimpleDraweeView>(R.id.image).setOnClickListener(null)

          itemView.findViewById<DSCButton>(R.id.switch_btn).setVisible(true)
          // The analytics event is sent before the listener, so the tap is tracked even when the
          // listener is null.
          itemView.findViewById<DSCButton>(R.id.switch_btn).setOnClickListener {
            AnalyticsManager.trackExecUpgrade(AnalyticsManager.ExecUpgrade.CTA_TAPPED)
            listener?.switchBladeClicked(product)
          }
        }
        else -> {
          itemView.findViewById<TextView>(R.id.productName).text =
            "${item.product.modifier.capitalize()} ${item.product.basename}"
          itemView.findViewById<AddButtonWithPrice>(R.id.addToBox).setVisible(true)

          itemView.findViewById<DSCButton>(R.id.switch_btn).setVisible(false)

          // The button shows the lower of the two prices, so a price of 8 against an original of
          // 10 shows 8.
          itemView.findViewById<AddButtonWithPrice>(R.id.addToBox).setPrice(min(product.price, product.originalPrice))
          // A discount shows a dark label plus the original price. A bulk-discount item hides both
          // views. Any other item shows the label alone, without the price view.
          if (product.price < product.originalPrice) {
            itemView.findViewById<TextView>(R.id.regular_price_label).setTextColor(
              ContextCompat.getColor(
                itemView.context,
                R.color.text_dark
              )
            )
            itemView.findViewById<TextView>(R.id.regular_price_label).text = itemView.context.getString(R.string.regular_price)
            itemView.findViewById<TextView>(R.id.regular_price_label).visibility = View.VISIBLE
            itemView.findViewById<PriceView>(R.id.regular_price_view).setPrice(product.originalPrice)
            itemView.findViewById<PriceView>(R.id.regular_price_view).visibility = View.VISIBLE
          } else if (product.eligibleForBulkDiscount) {
            itemView.findViewById<PriceView>(R.id.regular_price_view).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.regular_price_label).visibility = View.GONE
          } else {
            itemView.findViewById<TextView>(R.id.regular_price_label).text = itemView.context.getString(R.string.regular_price)
            itemView.findViewById<TextView>(R.id.regular_price_label).visibility = View.VISIBLE
            itemView.findViewById<PriceView>(R.id.regular_price_view).visibility = View.GONE
          }
          // A sold-out product gets the sold-out button state. Only an in-stock product is given
          // an add-to-box click.
          if (product.isSoldOut) {
            itemView.findViewById<AddButtonWithPrice>(R.id.addToBox).setUpSoldOut()
          } else {
            itemView.findViewById<AddButtonWithPrice>(R.id.addToBox).setOnClickListener { listener?.onAddToBoxClicked(product) }
          }
          itemView.findViewById<SimpleDraweeView>(R.id.image).setOnClickListener { listener?.onProductClicked(product) }

          // Restores the size text, since a reused holder may still hold the monthly label from
          // the blade branch.
          itemView.findViewById<TextView>(R.id.productSize).text = product.prettySizeString
        }
      }
    }
  }
}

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
   * A null model binds nothing, so a recycled row keeps whatever the previous item set on it.
   */
  fun init(listener: RecommendationsAdapter.RecommendationClickListener?, model: RecommendationViewModel?) {
    val holder = itemView
    model?.let { item ->
      val product = item.product

      holder.findViewById<TextView>(R.id.explanation).text = item.explanation
      // Hidden rather than left empty when there is no scent, so the row collapses.
      holder.findViewById<TextView>(R.id.productScent).visibility = if (product.scent != null) View.VISIBLE else View.GONE
      holder.findViewById<TextView>(R.id.productScent).text = product.scent
      holder.findViewById<TextView>(R.id.productSize).text = product.prettySizeString
      val imageUri = ImageUtil.getCellImageWithFallback(product)
      holder.findViewById<SimpleDraweeView>(R.id.image).setImageURI(imageUri)
      holder.findViewById<StarsRatingBar>(R.id.productRating).setRating(item.rating)
      holder.findViewById<TextView>(R.id.reviewsCount).text = "(${item.numberOfReviews})"

      when {
        product.isDorcoExecutiveBlade -> {
          holder.findViewById<TextView>(R.id.productName).text =
            "${item.product.completeTitle} Razor"
          // Replaces the size set earlier for this product type; the other branch sets it again.
          holder.findViewById<TextView>(R.id.productSize).text = holder.context.getString(R.string.every_month_short)

          // Each branch sets the visibility of both buttons, so a recycled row never shows the
          // other branch's button.
          holder.findViewById<AddButtonWithPrice>(R.id.addToBox).setVisible(false)
          holder.findViewById<TextView>(R.id.regular_price_label).visibility = View.GONE
          holder.findViewById<PriceView>(R.id.regular_price_view).visibility = View.GONE
          holder.findViewById<SimpleDraweeView>(R.id.image).setOnClickListener(null)

          holder.findViewById<DSCButton>(R.id.switch_btn).setVisible(true)
          // The tap is tracked even when no listener is attached.
          holder.findViewById<DSCButton>(R.id.switch_btn).setOnClickListener {
            AnalyticsManager.trackExecUpgrade(AnalyticsManager.ExecUpgrade.CTA_TAPPED)
            listener?.switchBladeClicked(product)
          }
        }
        else -> {
          holder.findViewById<TextView>(R.id.productName).text =
            "${item.product.modifier.capitalize()} ${item.product.basename}"
          holder.findViewById<AddButtonWithPrice>(R.id.addToBox).setVisible(true)

          holder.findViewById<DSCButton>(R.id.switch_btn).setVisible(false)

          // Shows the lower of the two prices; for example, price 8 and original 10 gives 8 on the
          // button and 10 in the regular price view.
          holder.findViewById<AddButtonWithPrice>(R.id.addToBox).setPrice(min(product.price, product.originalPrice))
          if (product.price < product.originalPrice) {
            holder.findViewById<TextView>(R.id.regular_price_label).setTextColor(
              ContextCompat.getColor(
                holder.context,
                R.color.text_dark
              )
            )
            holder.findViewById<TextView>(R.id.regular_price_label).visibility = View.VISIBLE
            holder.findViewById<PriceView>(R.id.regular_price_view).setPrice(product.originalPrice)
            holder.findViewById<PriceView>(R.id.regular_price_view).visibility = View.VISIBLE
          } else if (product.eligibleForBulkDiscount) {
            holder.findViewById<PriceView>(R.id.regular_price_view).visibility = View.GONE
            holder.findViewById<TextView>(R.id.regular_price_label).visibility = View.GONE
          } else {
            holder.findViewById<TextView>(R.id.regular_price_label).text = holder.context.getString(R.string.regular_price)
            holder.findViewById<TextView>(R.id.regular_price_label).visibility = View.VISIBLE
            holder.findViewById<PriceView>(R.id.regular_price_view).visibility = View.GONE
          }
          // Only products that are not sold out get the add-to-box click handler.
          if (product.isSoldOut) {
            holder.findViewById<AddButtonWithPrice>(R.id.addToBox).setUpSoldOut()
          } else {
            holder.findViewById<AddButtonWithPrice>(R.id.addToBox).setOnClickListener { listener?.onAddToBoxClicked(product) }
          }
          holder.findViewById<SimpleDraweeView>(R.id.image).setOnClickListener { listener?.onProductClicked(product) }

          holder.findViewById<TextView>(R.id.productSize).text = product.prettySizeString
        }
      }
    }
  }
}

/*
 * Fills one product cell of the box preview with its recurring icon, its image and a discount
 * label. The cell's background and label depend on whether the product may take a discount. An
 * eligible product shows the current discount percentage, or hides the label when there is none.
 * An ineligible product always shows a not-eligible message on its own background. The
 * accessibility description is rebuilt on every bind from the item's quantity and name.
 */
package com.elbevia.app.dle.box_preview

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.elbevia.app.R
import com.elbevia.app.domain.entity.boxes.BoxItem
import com.elbevia.app.ui.views.AspectRelativeLayout
import com.elbevia.app.utils.ImageUtil
import com.elbevia.app.utils.ProductUtils
import com.elbevia.app.utils.setVisible
import com.facebook.drawee.view.SimpleDraweeView

class BoxPreviewProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val productImage: SimpleDraweeView = itemView.findViewById(R.id.product_image)
    private val recurringIcon: ImageView = itemView.findViewById(R.id.is_recurring)
    private val productDiscount: TextView = itemView.findViewById(R.id.product_discount)
    private val itemContainer: AspectRelativeLayout = itemView.findViewById(R.id.product_container)

    /**
     * Every branch sets the label's visibility and the cell's background, so a recycled holder
     * keeps no state from its previous item.
     */
    fun bind(boxItem: BoxItem, currentDiscount: DiscountViewModel?) {
        recurringIcon.setVisible(boxItem.isRecurring)

        val product = boxItem.product
        val cellImage = ImageUtil.getCellImageWithFallback(product)
        productImage.setImageURI(cellImage)

        val context = itemView.context
        if (ProductUtils.isEligibleForDiscount(product)) {
            itemContainer.background = ContextCompat.getDrawable(context, R.drawable.box_preview_item_bg)

            if (currentDiscount != null) {
                productDiscount.setVisible(true)

                // Formats the percentage into the percent_off string, so a discountPercentage of
                // 10 fills that template with 10.
                productDiscount.text = context.getString(
                    R.string.percent_off,
                    currentDiscount.discountPercentage
                )
            } else {
                productDiscount.setVisible(false)
            }
        } else {
            // Ineligible products always show the label, even when the cart has a current
            // discount.
            productDiscount.setVisible(true)
            itemContainer.background =
                ContextCompat.getDrawable(context, R.drawable.box_preview_item_ineligible_bg)

            productDiscount.text = context.getString(R.string.not_eligible_for_discount)
        }

        // Fills product_quantity_name with the quantity first and the basename second, for screen
        // readers.
        itemView.contentDescription = productDiscount.context.getString(
            R.string.product_quantity_name, boxItem.quantity, product.basename
        )
    }
}

/*
 * Fills one reusable box list row from a BoxItem: image, size, title, price, quantity, and the
 * manage, reorder and recurring controls. bind settles pricing first, using the funnel variant and
 * a comparison of original and effective totals. It then picks one of three layouts by product
 * type, and finally sets the recurring icon from the item and the reorder button from the caller's
 * flag.
 */
package com.elbevia.app.box

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elbevia.app.R
import com.elbevia.app.analytics.TaplyticsManager
import com.elbevia.app.analytics.fullservice.FullServiceFunnelVariant
import com.elbevia.app.data.entity.products.ProductType
import com.elbevia.app.domain.entity.boxes.BoxItem
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.utils.ImageUtil
import com.elbevia.app.utils.ProductUtils
import com.elbevia.app.utils.setVisible
import com.facebook.drawee.view.SimpleDraweeView

/***
 * Represents a single item in a box list cell
 */
class BoxItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val boxItemImage: SimpleDraweeView = itemView.findViewById(R.id.box_item_image)
    private val boxItemSize: TextView = itemView.findViewById(R.id.box_item_size)
    private val boxItemPrice: TextView = itemView.findViewById(R.id.box_item_price)
    private val boxItemOldPrice: TextView = itemView.findViewById(R.id.box_item_price_old)
    private val boxItemTitle: TextView = itemView.findViewById(R.id.box_item_title)
    private val boxItemQuantity: TextView = itemView.findViewById(R.id.box_item_quantity)
    private val reorderButton: TextView = itemView.findViewById(R.id.reorder_btn)
    private val manageButton: TextView =
        itemView.findViewById(R.id.box_item_manage)
    private val recurringIcon: ImageView = itemView.findViewById(R.id.is_recurring)

    fun bind(
        boxItem: BoxItem,
        quantityListener: ((BoxItem) -> Unit)?,
        manageListener: (() -> Unit)? = null,
        eligibleForReorder: Boolean = false,
        fullServiceFunnel: Boolean = false
    ) {
        val product = boxItem.product
        val cellImage = ImageUtil.getCellImageWithFallback(product)
        boxItemImage.setImageURI(cellImage)
        boxItemSize.text = product.prettySizeString

        when {
            // Both price views are hidden only in the full-service funnel under one of the two
            // hide-price variants; otherwise the price branches below apply.
            fullServiceFunnel
                    && (TaplyticsManager.fullServiceFunnelVariant == FullServiceFunnelVariant.EXPANDABLE_RESTOCK_HIDE_PRICE ||
                    TaplyticsManager.fullServiceFunnelVariant == FullServiceFunnelVariant.EXPANDED_RESTOCK_HIDE_PRICE) -> {
                boxItemPrice.visibility = View.GONE
                boxItemOldPrice.visibility = View.GONE
            }

            // Totals are compared after multiplying by quantity. With originalPrice 20 and
            // quantity 2, an effective price of 20 gives 40 <= 40 and shows only 40, while 15
            // gives 40 > 30 and shows 30 with 40 struck through. A negative effective price always
            // shows the original total.
            boxItem.effectiveUnitPrice < 0f ||
            product.originalPrice * boxItem.quantity <= boxItem.effectiveUnitPrice * boxItem.quantity-> {
                boxItemPrice.text = itemView.context.getString(
                    R.string.product_cost,
                    DSCShop.getShopCurrencySymbol(),
                    ProductUtils.formatPriceDroppingZeroCents(product.originalPrice * boxItem.quantity)
                )
                boxItemOldPrice.setVisible(false)
            }

            else -> {
                boxItemPrice.text = itemView.context.getString(
                    R.string.product_cost,
                    DSCShop.getShopCurrencySymbol(),
                    ProductUtils.formatPriceDroppingZeroCents(boxItem.effectiveUnitPrice * boxItem.quantity)
                )
                boxItemOldPrice.text = itemView.context.getString(
                    R.string.product_cost,
                    DSCShop.getShopCurrencySymbol(),
                    ProductUtils.formatPriceDroppingZeroCents(product.originalPrice * boxItem.quantity)
                )
                // The strike-through flag is OR-ed onto the existing flags so any other paint
                // flags stay set.
                boxItemOldPrice.paintFlags =
                    boxItemOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                boxItemOldPrice.setVisible(true)
            }
        }

        boxItemTitle.text = product.completeTitle
        // RecyclerView reuses holders, so a click listener left by an earlier bind is cleared
        // here; only the plain-product branch sets a new one.
        itemView.setOnClickListener(null)

        if (product.originalPrice == 0f && product.type == ProductType.HANDLE) {
            // for free handle products, we will neither show "Subscription", nor Quantity,
            // but only product name and price, which is $0.00
            boxItemQuantity.setVisible(false)
            manageButton.setVisible(false)
            recurringIcon.setVisible(false)
        } else if (product.type == ProductType.SUBSCRIPTION_BUNDLE || product.type == ProductType.SUBSCRIPTION) {
            boxItemQuantity.setVisible(false)
            manageButton.setVisible(true)
            manageButton.setOnClickListener { manageListener?.invoke() }
            recurringIcon.setVisible(true)
        } else  {
            manageButton.setVisible(false)
            boxItemQuantity.setVisible(true)
            boxItemQuantity.text =
                itemView.context.getString(R.string.quantity_string, boxItem.quantity)

            // set the listener from cell
            boxItemQuantity.setOnClickListener { quantityListener?.invoke(boxItem) }
            // Both the quantity label and the whole row pass this item to quantityListener.
            itemView.setOnClickListener { quantityListener?.invoke(boxItem) }
            recurringIcon.setVisible(false)
        }
        // This runs after every branch, so the icon's final visibility follows boxItem.isRecurring
        // alone.
        recurringIcon.setVisible(boxItem.isRecurring)
        // The reorder button's visibility comes only from the caller's flag, which is false by
        // default.
        reorderButton.setVisible(eligibleForReorder)
    }
}

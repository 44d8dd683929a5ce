/*
 * Binds one boxed product into an order review row: image, size, title, a quantity chip, and a
 * price that can show a struck-through old price. The constructor inflates order_review_box_item
 * and restyles the root once. bind then sets every view it touches on each call, including
 * visibility, colour and background, so state from a recycled row does not carry over to the next
 * item. Taps on the quantity are passed back with the BoxItem through the listener given to bind.
 */
package com.elbevia.app.full_service_checkout.checkout.order_review.viewholders

import android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.elbevia.app.R
import com.elbevia.app.domain.entity.boxes.BoxItem
import com.elbevia.app.full_service_checkout.checkout.order_review.viewmodel.OrderReviewProductItemVM
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.utils.ImageUtil
import com.elbevia.app.utils.ProductUtils
import com.elbevia.app.utils.setVisible
import com.facebook.drawee.view.SimpleDraweeView

class OrderReviewProductItemViewHolder(parent: ViewGroup) : CommonViewHolder(R.layout.order_review_box_item, parent) {

    private val boxItemImage = itemView.findViewById<SimpleDraweeView>(R.id.box_item_image)
    private val boxItemTitle = itemView.findViewById<TextView>(R.id.box_item_title)
    private val boxItemSize = itemView.findViewById<TextView>(R.id.box_item_size)
    private val boxItemQuantity = itemView.findViewById<TextView>(R.id.box_item_quantity)
    private val boxItemEditBtn = itemView.findViewById<TextView>(R.id.box_item_edit)
    private val boxItemPrice = itemView.findViewById<TextView>(R.id.box_item_price)
    private val boxItemOldPrice = itemView.findViewById<TextView>(R.id.box_item_price_old)

    init {
        val context = parent.context
        // The root takes the tap_target colour as its background and has its padding cleared. This
        // happens once per holder, not on every bind.
        itemView.background = ContextCompat.getDrawable(context, R.color.tap_target)
        itemView.setPadding(0, 0, 0, 0)
    }

    fun bind(item: OrderReviewProductItemVM, quantityListener: (BoxItem) -> Unit) {
        val context = itemView.context
        val box = item.boxItem
        val product = box.product
        val productImage = ImageUtil.getCellImageWithFallback(product)

        boxItemImage.setImageURI(productImage)
        boxItemSize.text = product.prettySizeString

        when {
            // Compares totals to decide whether a discount shows. A negative effectiveUnitPrice,
            // or an original total no higher than the effective total, shows only the original
            // total. For example, originalPrice 20, effectiveUnitPrice 15 and quantity 2 compare
            // 40 with 30 and take the else branch.
            box.effectiveUnitPrice < 0 || product.originalPrice * box.quantity <= box.effectiveUnitPrice * box.quantity -> {
                boxItemPrice.text =
                    context.getString(R.string.drawer_item_price, DSCShop.getShopCurrencySymbol(),
                        ProductUtils.formatPriceDroppingZeroCents(product.originalPrice * box.quantity))
                boxItemOldPrice.setVisible(false)
            }
            else -> {
                boxItemPrice.text =
                    context.getString(R.string.drawer_item_price, DSCShop.getShopCurrencySymbol(),
                        ProductUtils.formatPriceDroppingZeroCents(box.effectiveUnitPrice * box.quantity))
                // The old price is the item's own price times the quantity, shown struck through.
                // The flag is OR-ed in so any other paint flags are kept.
                boxItemOldPrice.text =
                    context.getString(R.string.drawer_item_price, DSCShop.getShopCurrencySymbol(),
                        ProductUtils.formatPriceDroppingZeroCents(box.price * box.quantity))
                boxItemOldPrice.paintFlags = boxItemOldPrice.paintFlags or STRIKE_THRU_TEXT_FLAG
                boxItemOldPrice.setVisible(true)
            }
        }

        val isStarterSet = item.isStarterSetAdditionalProduct

        boxItemEditBtn.setVisible(false)
        boxItemTitle.text = product.completeTitle

        boxItemQuantity.setVisible(true)
        boxItemQuantity.text = context.getString(R.string.drawer_item_quantity, box.quantity)
        boxItemQuantity.setOnClickListener { quantityListener.invoke(box) }
        boxItemQuantity.setTextColor(
            ContextCompat.getColor(context, if (isStarterSet) R.color.forest_green else R.color.gunmetal_blue_grey)
        )
        // Starter-set extras get a gray border; other items get null, so a recycled row drops the
        // border.
        boxItemQuantity.background = if (isStarterSet)
            ContextCompat.getDrawable(context, R.drawable.order_review_gray_border_drawable) else null
    }
}

/*
 * Fills one guest-box line item row: product image, size, brand-prefixed title, quantity and a
 * line total, plus a struck-through original total when the item is discounted. Totals are
 * per-unit prices multiplied by the item quantity. Editing is offered only for PRODUCT items in
 * the STARTER_SET_BOX section, through both the edit label and the quantity chip, which pass the
 * bound BoxItem to the same optional callback.
 */
package com.elbevia.app.full_service_checkout.guest_box.viewholder

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.elbevia.app.R
import com.elbevia.app.domain.entity.boxes.BoxItem
import com.elbevia.app.full_service_checkout.guest_box.viewmodel.GuestBoxItemSection
import com.elbevia.app.full_service_checkout.guest_box.viewmodel.GuestBoxItemType
import com.elbevia.app.full_service_checkout.guest_box.viewmodel.GuestBoxProductItemViewModel
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.utils.ImageUtil
import com.elbevia.app.utils.ProductUtils
import com.elbevia.app.utils.setVisible
import com.facebook.drawee.view.SimpleDraweeView

class GuestBoxProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val boxItemImage: SimpleDraweeView = itemView.findViewById(R.id.box_item_image)
    private val boxItemSize: TextView = itemView.findViewById(R.id.box_item_size)
    private val boxItemPrice: TextView = itemView.findViewById(R.id.box_item_price)
    private val boxItemOldPrice: TextView = itemView.findViewById(R.id.box_item_price_old)
    private val boxItemEdit: TextView = itemView.findViewById(R.id.box_item_edit)
    private val boxItemTitle: TextView = itemView.findViewById(R.id.box_item_title)
    private val boxItemQuantity: TextView = itemView.findViewById(R.id.box_item_quantity)

    /**
     * Runs on every rebind, because RecyclerView reuses the holder across positions. A null
     * editClickCallback leaves the edit taps doing nothing.
     */
    fun bind(viewModel: GuestBoxProductItemViewModel, editClickCallback: ((BoxItem) -> Unit)?) {
        val context = itemView.context
        val product = viewModel.boxItem.product

        val boxItem = viewModel.boxItem
        // Example: original price 20, effective unit price 15 and quantity 2 give oldPrice 40 and
        // newPrice 30, so 30 is shown with 40 struck through.
        val oldPrice = product.originalPrice.times(boxItem.quantity)
        val newPrice = boxItem.effectiveUnitPrice.times(boxItem.quantity)

        val showEditOption = viewModel.type == GuestBoxItemType.PRODUCT
                && viewModel.section == GuestBoxItemSection.STARTER_SET_BOX

        boxItemImage.setImageURI(ImageUtil.getCellImageWithFallback(product))
        boxItemSize.text = product.prettySizeString
        // A negative effective price, or no saving, shows only the original total and hides the
        // old-price view.
        if (boxItem.effectiveUnitPrice < 0 || oldPrice <= newPrice) {
            boxItemPrice.text = formatPrice(context, oldPrice)
            boxItemOldPrice.setVisible(false)
        } else {
            boxItemPrice.text = formatPrice(context, newPrice)
            boxItemOldPrice.text = formatPrice(context, oldPrice)

            boxItemOldPrice.paintFlags = boxItemOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            boxItemOldPrice.setVisible(true)
        }
        boxItemEdit.setVisible(showEditOption)
        boxItemEdit.isClickable = showEditOption
        // The listener captures this bind's boxItem, so a recycled row reports the item it
        // currently shows.
        if (showEditOption) boxItemEdit.setOnClickListener { editClickCallback?.invoke(boxItem) }

        boxItemTitle.text = product.nameWithBrandProductPrefix()

        boxItemQuantity.setVisible(true)
        boxItemQuantity.text = context.getString(R.string.qty_offset, boxItem.quantity)
        val textColor: Int
        if (showEditOption) {
            textColor = R.color.colorAccent

            boxItemQuantity.setOnClickListener { editClickCallback?.invoke(boxItem) }
            boxItemQuantity.background = ContextCompat.getDrawable(context, R.drawable.shadow_dusty_gray_background)
        } else {
            textColor = R.color.secondary_text_color

            // Clearing the listener and background matters on recycle: otherwise a non-editable
            // row would keep the tap and chip look from an editable item bound to this holder
            // earlier.
            boxItemQuantity.setOnClickListener(null)
            boxItemQuantity.background = null
        }
        boxItemQuantity.setTextColor(ContextCompat.getColor(context, textColor))
    }

    private fun formatPrice(context: Context, price: Float) =
            context.getString(R.string.formatted_price,
                    DSCShop.getShopCurrencySymbol(), ProductUtils.formatPriceDroppingZeroCents(price))
}

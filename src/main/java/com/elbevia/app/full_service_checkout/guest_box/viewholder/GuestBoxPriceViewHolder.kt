/*
 * Recycler row that shows the starter box price. bind fills the price_with_currency string with
 * the shop's currency symbol and the item's formatted price.
 */
package com.elbevia.app.full_service_checkout.guest_box.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elbevia.app.R
import com.elbevia.app.full_service_checkout.guest_box.viewmodel.GuestBoxPriceItemViewModel
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.utils.ProductUtils

class GuestBoxPriceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val starterBoxPrice = itemView.findViewById<TextView>(R.id.starter_box_price)

    fun bind(priceItem: GuestBoxPriceItemViewModel) {
        // The currency symbol is read from DSCShop on every bind instead of being carried in the
        // item, so the item holds only the price.
        starterBoxPrice.text = itemView.context.getString(
            R.string.price_with_currency,
            DSCShop.getShopCurrencySymbol(),
            ProductUtils.formatPriceDroppingZeroCents(priceItem.price)
        )
    }
}

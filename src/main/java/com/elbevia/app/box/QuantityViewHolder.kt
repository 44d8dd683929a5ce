/*
 * Renders the box status row: a pluralised item count, and a line saying either that shipping is
 * free or how far the subtotal is from the free-shipping threshold, which is read once from the
 * shop config when the holder is built.
 */
package com.elbevia.app.box

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elbevia.app.R
import com.elbevia.app.box.viewmodel.BoxStatusViewModel
import com.elbevia.app.domain.entity.Wallet
import com.elbevia.app.shop.DSCShop

class QuantityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val titleTV: TextView = itemView.findViewById(R.id.title)
    private val descriptionTV: TextView = itemView.findViewById(R.id.description)
    private val context: Context = itemView.context
    private val freeShippingThreshold = DSCShop.getShopConfig().freeShippingThreshold

    fun bind(viewModel: BoxStatusViewModel) {
        val boxItemsCount = viewModel.boxItemsCount
        val wallet: Wallet = viewModel.wallet
        titleTV.text = context.resources.getQuantityString(R.plurals.box_item_count_NUM_fmt, boxItemsCount, boxItemsCount)
        // Shipping shows as free when it is already 0 or the subtotal meets the threshold;
        // otherwise, with a threshold of 50 and a subtotal of 35, the row shows 15 still to spend.
        descriptionTV.text = if (wallet.shipping == 0f || wallet.subtotal >= freeShippingThreshold) {
             context.getString(R.string.basket_free_shipping)
        } else {
            context.getString(R.string.box_free_shipping_above_threshold_fmt,
                    DSCShop.getShopCurrencySymbol(),
                    freeShippingThreshold - wallet.subtotal)
        }
    }
}

/*
 * Binds a starter set row: image, name, price with zero cents dropped, an always-visible edit
 * label, and one StarterSetComponentView per product showing its basename and size. Tapping edit
 * passes the whole StarterSetViewModel to the optional listener.
 */
package com.elbevia.app.full_service_checkout.guest_box.viewholder

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elbevia.app.R
import com.elbevia.app.full_service_checkout.StarterSetComponentView
import com.elbevia.app.full_service_checkout.StarterSetViewModel
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.utils.ProductUtils
import com.elbevia.app.utils.setVisible
import com.facebook.drawee.view.SimpleDraweeView

class GuestBoxStarterSetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val starterSetImage: SimpleDraweeView = itemView.findViewById(R.id.starter_set_image)
    private val starterSetName: TextView = itemView.findViewById(R.id.starter_set_title)
    private val starterSetComponentsContainer: LinearLayout = itemView.findViewById(R.id.starter_set_components)
    private val starterSetPrice: TextView = itemView.findViewById(R.id.starter_set_price)
    private val starterSetEdit: TextView = itemView.findViewById(R.id.edit_starter_set)
    private val context: Context = itemView.context

    fun bind(starterSet: StarterSetViewModel, starterSetClickListener: ((StarterSetViewModel) -> Unit)?) {
        starterSetImage.setImageURI(starterSet.image)
        starterSetName.text = starterSet.name
        // Clears components from a previous bind. Without this, a recycled row would keep the old
        // set's lines and append the new ones after them.
        starterSetComponentsContainer.removeAllViews()

        starterSetEdit.setVisible(true)
        starterSetEdit.setOnClickListener {
            starterSetClickListener?.invoke(starterSet)
        }

        starterSetPrice.text = context.getString(R.string.formatted_price,
                DSCShop.getShopCurrencySymbol(),
                ProductUtils.formatPriceDroppingZeroCents(starterSet.price))

        // Each product becomes a new view built from the starter_set_box_item string with its
        // basename and pretty size, added in list order. An empty product list leaves the
        // container empty.
        starterSet.products.forEach {
            val starterSetComponent = StarterSetComponentView(context)
            val starterSetProduct = context.getString(R.string.starter_set_box_item, it.basename, it.prettySizeString)
            starterSetComponent.setUpView(starterSetProduct)
            starterSetComponentsContainer.addView(starterSetComponent)
        }
    }
}

/*
 * Fills a section header row with the title, description and section price from its view model.
 * The original price is added, struck through, only when the section price is lower. The Context
 * is taken once from itemView at construction and reused for price formatting on every bind.
 */
package com.elbevia.app.full_service_checkout.guest_box.viewholder

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elbevia.app.R
import com.elbevia.app.full_service_checkout.guest_box.viewmodel.GuestBoxSectionHeaderViewModel
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.utils.ProductUtils
import com.elbevia.app.utils.setVisible

class GuestBoxSectionHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val sectionTitle: TextView = itemView.findViewById(R.id.guest_box_section_header_title)
    private val price: TextView = itemView.findViewById(R.id.guest_box_section_price)
    private val originalPrice: TextView = itemView.findViewById(R.id.guest_box_section_original_price)
    private val productsContainer: LinearLayout = itemView.findViewById(R.id.products_container)
    private val context: Context = itemView.context
    private val sectionDescription: TextView = itemView.findViewById(R.id.guest_box_section_header_description)

    fun bind(sectionHeader: GuestBoxSectionHeaderViewModel) {
        sectionTitle.text = sectionHeader.title
        sectionDescription.text = sectionHeader.description
        configurePriceViews(sectionHeader, price, originalPrice)
    }

    /**
     * The price view always shows the section price. The comparison is strict, so equal prices
     * such as 25 and 25 hide the original-price view, while 20 against 25 shows 20 with 25 struck
     * through. The strike-through flag is ORed into the existing flags rather than toggled, and
     * the original-price view is only made visible in that branch.
     */
    private fun configurePriceViews(model: GuestBoxSectionHeaderViewModel, priceView: TextView, originalPriceView: TextView) {
        priceView.text = formatPrice(context, model.price)
        if (model.price < model.originalPrice) {
            originalPriceView.text = formatPrice(context, model.originalPrice)
            originalPriceView.paintFlags = originalPriceView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            originalPriceView.setVisible(true)
        } else originalPriceView.setVisible(false)
    }

    /**
     * Uses ProductUtils.formatPrice, unlike the product and starter-set holders, which use
     * formatPriceDroppingZeroCents.
     */
    private fun formatPrice(context: Context, price: Float) =
            context.getString(R.string.formatted_price,
                    DSCShop.getShopCurrencySymbol(), ProductUtils.formatPrice(price))
}

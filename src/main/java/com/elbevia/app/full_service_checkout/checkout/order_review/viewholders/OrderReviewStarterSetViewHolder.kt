/*
 * Shows one starter set in the order review: its image, title, one row per component product, a
 * price line and an edit action. Callers build it against a parent, call bind with an
 * OrderReviewStarterSetItemVM, and then add the holder's itemView to a container themselves.
 */
package com.elbevia.app.full_service_checkout.checkout.order_review.viewholders

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.elbevia.app.R
import com.elbevia.app.full_service_checkout.StarterSetComponentView
import com.elbevia.app.full_service_checkout.checkout.order_review.viewmodel.OrderReviewStarterSetItemVM
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.utils.ProductUtils
import com.elbevia.app.utils.setVisible
import com.facebook.drawee.view.SimpleDraweeView

class OrderReviewStarterSetViewHolder(parent: ViewGroup) : CommonViewHolder(R.layout.item_order_review_starter_set, parent) {

    private val starterSetImage: SimpleDraweeView = itemView.findViewById(R.id.starter_set_image)
    private val starterSetTitle: TextView = itemView.findViewById(R.id.starter_set_title)
    private val starterSetComponentsContainer: LinearLayout = itemView.findViewById(R.id.starter_set_components)
    private val starterSetPrice: TextView = itemView.findViewById(R.id.starter_set_price)
    private val starterSetEdit: TextView = itemView.findViewById(R.id.edit_starter_set)

    fun bind(starterSetItemVM: OrderReviewStarterSetItemVM, editListener: ((OrderReviewStarterSetItemVM) -> Unit)?) {
        val context = itemView.context
        starterSetImage.setImageURI(starterSetItemVM.image)
        starterSetTitle.text = starterSetItemVM.name

        starterSetComponentsContainer.apply {
            // Clears rows from any earlier bind, so binding again does not stack a second set of
            // component rows.
            removeAllViews()
            for (product in starterSetItemVM.products) {
                val starterSetComponentView = StarterSetComponentView(context)
                // Each row's text is built from the product's basename and its pretty size string.
                val productName = context.getString(R.string.starter_set_component, product.basename, product.prettySizeString)
                starterSetComponentView.setUpView(productName)
                addView(starterSetComponentView)
                // This runs once per product and writes the same text each time, so an empty
                // products list leaves the price text unset.
                starterSetPrice.text = context.getString(R.string.price_with_currency, DSCShop.getShopCurrencySymbol(), ProductUtils.formatPrice(starterSetItemVM.price))
            }
        }
        starterSetEdit.setVisible(true)
        // The edit action is shown even when editListener is null; in that case a click does
        // nothing.
        starterSetEdit.setOnClickListener { editListener?.invoke(starterSetItemVM) }
    }
}

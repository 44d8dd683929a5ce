/*
 * Shows a box header row in the order review list. The constructor inflates
 * order_review_box_header through CommonViewHolder, and bind copies the item title and fills the
 * starter set description template with the item's ship date.
 */
package com.elbevia.app.full_service_checkout.checkout.order_review.viewholders

import android.view.ViewGroup
import android.widget.TextView

import com.elbevia.app.R
import com.elbevia.app.full_service_checkout.checkout.order_review.viewmodel.OrderReviewBoxHeaderItemVM

class OrderReviewBoxHeaderViewHolder(parent: ViewGroup) : CommonViewHolder(R.layout.order_review_box_header, parent) {

    private val boxHeaderTitle = itemView.findViewById<TextView>(R.id.order_review_box_header_title)
    private val boxHeaderDescription = itemView.findViewById<TextView>(R.id.order_review_box_header_description)

    fun bind(item: OrderReviewBoxHeaderItemVM) {
        boxHeaderTitle.text = item.title
        boxHeaderDescription.text = itemView.context.getString(R.string.order_review_starter_set_description,
            item.shipDate)
    }
}

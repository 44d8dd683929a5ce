/*
 * Renders an information row with a title, a description and a call-to-action. bind sets all three
 * on every call, so a recycled row keeps no text from its previous item.
 */
package com.elbevia.app.full_service_checkout.checkout.order_review.viewholders

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elbevia.app.R
import com.elbevia.app.full_service_checkout.checkout.order_review.viewmodel.OrderReviewInformationItemVM
import com.elbevia.app.full_service_checkout.checkout.order_review.viewmodel.OrderReviewItemType

class OrderReviewInformationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

    private val header = itemView.findViewById<TextView>(R.id.order_review_information_header)
    private val description = itemView.findViewById<TextView>(R.id.order_review_information_description)
    private val cta = itemView.findViewById<TextView>(R.id.order_review_information_cta)

    private val context = itemView.context

    fun bind(item: OrderReviewInformationItemVM, listener: (OrderReviewItemType) -> Unit) {
        header.text = item.title
        // Frequency rows ignore the description and build one from a plural resource, passing
        // planFrequency as both the quantity and the format argument. For example, 3 selects the
        // matching plural form and inserts 3.
        if (item.itemType == OrderReviewItemType.FREQUENCY_INFO) {
            description.text = context.resources.getQuantityString(R.plurals.change_plan_frequency_item,
                item.planFrequency, item.planFrequency)
        } else {
            description.text = item.description
        }

        cta.text = item.ctaText
        // The listener is replaced on every bind and reports the row's item type, so one callback
        // can tell the rows apart.
        cta.setOnClickListener { listener.invoke(item.itemType) }
    }
}

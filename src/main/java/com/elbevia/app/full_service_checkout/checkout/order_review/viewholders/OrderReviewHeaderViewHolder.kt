/*
 * Shows a single header text in the order review list. The TextView is looked up once in the
 * constructor, and bind only replaces its text.
 */
package com.elbevia.app.full_service_checkout.checkout.order_review.viewholders

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elbevia.app.R
import com.elbevia.app.full_service_checkout.checkout.order_review.viewmodel.OrderReviewHeaderVM

class OrderReviewHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val header = itemView.findViewById<TextView>(R.id.order_review_header)

    fun bind(item: OrderReviewHeaderVM) {
        header.text = item.headerText
    }
}

/*
 * Shows the terms-of-use text on the order review screen. It parses the view model's HTML into a
 * spannable and makes any links in it tappable and coloured.
 */
package com.elbevia.app.full_service_checkout.checkout.order_review.viewholders

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.elbevia.app.R
import com.elbevia.app.full_service_checkout.checkout.order_review.viewmodel.OrderReviewTermsOfUseItemVM
import com.elbevia.app.utils.SpannableUtils

class OrderReviewTermsOfUseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val termsOfUse: TextView = itemView.findViewById(R.id.order_review_terms_of_use)
    private val context = itemView.context

    fun bind(termsOfUseVM: OrderReviewTermsOfUseItemVM) {
        termsOfUse.text = SpannableUtils.parseHtmlToSpannable(termsOfUseVM.termsOfUse, context = context)

        with(termsOfUse) {
            setLinkTextColor(ContextCompat.getColor(context, R.color.discount_green))
            // Without LinkMovementMethod the spans would render, but taps on links would not open
            // them.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }
}

/*
 * Recycler row that shows how often the plan ships and an optional discount line. The constructor
 * looks up the views and sends edit-frequency taps to the listener. bindView puts the frequency
 * through a plural resource and into the shipping sentence. It then either leaves the discount
 * line empty or fills it with a span that highlights the percentage and calls
 * listener.onDiscountClick.
 */
package com.elbevia.app.full_service_checkout.guest_box.viewholder

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.elbevia.app.R
import com.elbevia.app.full_service_checkout.guest_box.GuestBoxManagementListener
import com.elbevia.app.full_service_checkout.guest_box.viewmodel.GuestBoxPlanManagementItemViewModel
import com.elbevia.app.utils.SpannableUtils

class GuestBoxPlanManagementViewHolder(itemView: View, val listener: GuestBoxManagementListener) : RecyclerView.ViewHolder(itemView) {

    private val planFrequencyInfo : TextView
    private val discountInfo: TextView
    private val context: Context

    init {
        val editPlanFrequency = itemView.findViewById<TextView>(R.id.edit_plan_frequency)
        editPlanFrequency.setOnClickListener { listener.onEditFrequencyClick() }

        planFrequencyInfo = itemView.findViewById(R.id.preview_plan_shipping_info)
        discountInfo = itemView.findViewById(R.id.preview_plan_discount_info)
        context = itemView.getContext()
    }

    fun bindView(planInfo: GuestBoxPlanManagementItemViewModel) {
        // planFrequency both picks the plural form and fills in the number, so in English 1 gives
        // the singular wording and 3 the plural.
        val frequencyString = itemView.getResources().getQuantityString(R.plurals.plan_frequency_months, planInfo.planFrequency, planInfo.planFrequency)
        val shippingString = context.getString(R.string.plan_shipping_frequency, frequencyString)
        planFrequencyInfo.text = shippingString


        val currentDiscount = planInfo.currentDiscount
        // The text and movement method are cleared before the null check, so a recycled row that
        // once showed a discount shows nothing when the new item has none.
        discountInfo.text = null
        discountInfo.movementMethod = null
        currentDiscount?.let {
            val discountPercentage = context.getString(R.string.discount_percentage, currentDiscount.discountPercentage)
            val discountText = context.getString(R.string.plan_discount_text, discountPercentage)
            // Highlight the percentage and make it open the discount details when tapped
            val textToSpan = SpannableUtils.getSpannable(itemView.context, discountText, discountPercentage, ContextCompat.getColor(itemView.context, R.color.colorAccent)) {
                listener.onDiscountClick(currentDiscount)
            }

            discountInfo.text = textToSpan
            // TextView taps reach clickable spans only through a movement method like this one.
            // That is why it is set only when a discount span exists and is reset to null
            // otherwise.
            discountInfo.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}

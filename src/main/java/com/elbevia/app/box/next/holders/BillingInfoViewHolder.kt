/*
 * Holds one RecyclerView row that shows a fixed billing title and a payment description, and
 * forwards edit-button taps to an optional callback.
 */
package com.elbevia.app.box.next.holders

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elbevia.app.R

class BillingInfoViewHolder(itemView: View, editBillingClickListener: (() -> Unit)?) : RecyclerView.ViewHolder(itemView) {

    private val billingTitle = itemView.findViewById<TextView>(R.id.title)
    private val billingMethodInfo = itemView.findViewById<TextView>(R.id.text)
    private val editButton = itemView.findViewById<Button>(R.id.edit_button)

    init {
        // The listener is attached even when the callback is null, so the button stays visible and
        // a tap then does nothing.
        editButton.setOnClickListener {
            editBillingClickListener?.invoke()
        }
    }

    fun bind(paymentInfo: String) {
        val billingTitleString = itemView.context.getString(R.string.billing_info_title)
        billingTitle.text = billingTitleString
        billingMethodInfo.text = paymentInfo
    }
}

/*
 * Binds a ship-date row that shows either a paused message or the next ship date with a pluralized
 * frequency, plus an optional edit button.
 */
package com.elbevia.app.box.next.holders

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elbevia.app.R
import com.elbevia.app.box.viewmodel.BoxShippingDateViewModel
import com.elbevia.app.utils.DateUtils
import com.elbevia.app.utils.setVisible

class ShipDateViewHolder(itemView: View, editClickListener: (() -> Unit)?) : RecyclerView.ViewHolder(itemView) {

    private val shipsTitle: TextView = itemView.findViewById(R.id.title)
    private val countText: TextView = itemView.findViewById(R.id.text)
    private val editButton: Button = itemView.findViewById(R.id.edit_button)
    private val context = itemView.context

    init {
        // The edit button is shown and wired only when a callback is given; otherwise it is
        // hidden, so the row offers no edit action.
        if (editClickListener != null) {
            editButton.setVisible(true)
            editButton.setOnClickListener {
                editClickListener.invoke()
            }
        } else {
            editButton.setVisible(false)
        }
    }

    fun bind(date: BoxShippingDateViewModel) {
        val subscription = date.subscription
        // A suspended subscription replaces the date display; a null subscription is treated as
        // active.
        if (subscription != null && subscription.isSuspended) {
            shipsTitle.text = context.getString(R.string.subscription_paused)
            countText.text = itemView.resources.getString(R.string.ships_paused)
        } else {
            val frequency = date.frequency
            shipsTitle.text = context.getString(R.string.ships_on, DateUtils.getShortDate(date.nextShipDate))
            // Frequency both selects the plural form and fills the count placeholder.
            countText.text = itemView.resources.getQuantityString(R.plurals.account_plan_membership_frequency, frequency, frequency)
        }
    }
}

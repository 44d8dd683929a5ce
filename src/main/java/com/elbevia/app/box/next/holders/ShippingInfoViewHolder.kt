/*
 * Holds a RecyclerView row that shows a fixed shipping title and an address text, and forwards
 * edit taps to an optional callback.
 */
package com.elbevia.app.box.next.holders

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elbevia.app.R

class ShippingInfoViewHolder(itemView: View, editShippingListener: (() -> Unit)?) : RecyclerView.ViewHolder(itemView) {

    private val shippingTitle = itemView.findViewById<TextView>(R.id.title)
    private val shippingAddress = itemView.findViewById<TextView>(R.id.text)
    private val editButton = itemView.findViewById<Button>(R.id.edit_button)

    init {
        // With no callback a tap does nothing; unlike the ship-date row, the button is never
        // hidden.
        editButton.setOnClickListener {
            editShippingListener?.invoke()
        }
    }

    fun bind(shippingInfo: String?) {
        val shippingTitleString = itemView.context.getString(R.string.shipping_info_title)
        shippingTitle.text = shippingTitleString
        // A null address leaves the text view empty.
        shippingAddress.text = shippingInfo
    }
}

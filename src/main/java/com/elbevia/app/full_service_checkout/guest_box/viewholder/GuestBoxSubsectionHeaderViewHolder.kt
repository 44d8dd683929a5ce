/*
 * Shows the name from a GuestBoxProductsCollectionNameModel as the subsection header text. The
 * holder keeps one TextView and no other state, so rebinding only replaces that text.
 */
package com.elbevia.app.full_service_checkout.guest_box.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elbevia.app.R
import com.elbevia.app.full_service_checkout.guest_box.viewmodel.GuestBoxProductsCollectionNameModel

class GuestBoxSubsectionHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val header: TextView = itemView.findViewById(R.id.guest_box_subsection_header)

    fun bind(guestBoxProductsCollectionNameModel: GuestBoxProductsCollectionNameModel) {
        header.text = guestBoxProductsCollectionNameModel.name
    }
}

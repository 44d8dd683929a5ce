/*
 * Recycler row that shows the change-selection text. Tapping anywhere on the row, not just on the
 * text view, calls the callback given at construction.
 */
package com.elbevia.app.full_service_checkout.guest_box.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elbevia.app.R
import com.elbevia.app.full_service_checkout.guest_box.viewmodel.GuestBoxChangeSelectionItemViewModel

class GuestBoxChangeSelectionViewHolder(
    itemView: View,
    listener: () -> Unit
) : RecyclerView.ViewHolder(itemView) {

    private val changeSelectionView: TextView = itemView.findViewById(R.id.guest_box_change_selection)

    init {
        // The listener is attached once here and bind only updates the text, so a recycled row
        // keeps calling the same callback whatever item it shows.
        itemView.setOnClickListener { listener.invoke() }
    }

    fun bind(viewModel: GuestBoxChangeSelectionItemViewModel) {
        changeSelectionView.text = viewModel.changeSelectionText
    }
}

/*
 * Recycler row that wraps an AddMoreView. The click callback is wired once when the holder is
 * built, and each bind only swaps the label text.
 */
package com.elbevia.app.full_service_checkout.guest_box.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.elbevia.app.R
import com.elbevia.app.full_service_checkout.guest_box.viewmodel.GuestBoxAddMoreItemViewModel
import com.elbevia.app.ui.views.AddMoreView

class GuestBoxAddMoreViewHolder(
    itemView: View,
    addMoreListener: () -> Unit
) : RecyclerView.ViewHolder(itemView) {

    private val addMoreView = itemView.findViewById<AddMoreView>(R.id.guest_box_add_more)

    init {
        // This is set in init rather than in bind because the callback does not depend on which
        // item is bound.
        addMoreView.setListener(addMoreListener)
    }

    fun bind(viewModel: GuestBoxAddMoreItemViewModel) {
        addMoreView.setText(viewModel.text)
    }
}

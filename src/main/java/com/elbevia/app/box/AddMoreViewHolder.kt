/*
 * Wires the add-more row's listener once, when the holder is created; each bind only refreshes the
 * view from its view model, and a null listener makes taps do nothing.
 */
package com.elbevia.app.box

import androidx.recyclerview.widget.RecyclerView

import com.elbevia.app.box.viewmodel.BoxAddMoreViewModel
import com.elbevia.app.ui.views.AddMoreView

class AddMoreViewHolder(
    private val addMoreView: AddMoreView,
    addMoreListener: (() -> Unit)?
): RecyclerView.ViewHolder(addMoreView) {

    init {
        addMoreView.setListener { addMoreListener?.invoke() }
    }

    fun bind(viewModel: BoxAddMoreViewModel) {
        addMoreView.setUpView(viewModel)
    }
}

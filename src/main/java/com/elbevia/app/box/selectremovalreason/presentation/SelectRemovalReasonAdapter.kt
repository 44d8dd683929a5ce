/*
 * Shows removal reasons as single-choice rows, with the selection state tracked by
 * SingleChoiceAdapter. This subclass supplies each row's view, writes the reason text into it, and
 * mirrors the selected state onto it when the base class reports a change.
 */
package com.elbevia.app.box.selectremovalreason.presentation

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.elbevia.app.box.selectremovalreason.domain.entity.RemovalReasonViewModel
import com.elbevia.app.ui.adapters.SingleChoiceAdapter
import com.elbevia.app.ui.views.gift_checkout.widget.CheckoutChoiceOptionView

class SelectRemovalReasonAdapter(listModel: List<RemovalReasonViewModel>) :SingleChoiceAdapter<RemovalReasonViewModel>(listModel) {
    /**
     * The cast holds because onCreateViewHolder always creates a CheckoutChoiceOptionView.
     */
    override fun onViewSelectionChanged(holder: RecyclerView.ViewHolder, isSelected: Boolean) {
        (holder.itemView as CheckoutChoiceOptionView).isOptionSelected = isSelected
    }

    /**
     * super runs first so the base class binding happens before the reason text is set on the row.
     */
    override fun onBindViewHolder(holder: SingleChoiceVH, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder.itemView as CheckoutChoiceOptionView).option = CheckoutChoiceOptionView.Option(getItem(position).reasonMessage)
    }

    /**
     * Every row uses the same view, whatever the view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SingleChoiceVH {
        return SingleChoiceVH(CheckoutChoiceOptionView(parent.context))
    }


}

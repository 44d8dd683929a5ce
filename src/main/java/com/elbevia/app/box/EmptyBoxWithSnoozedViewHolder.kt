/*
 * Shows the row used when the box is empty, with a keep-shopping button and an optional line that
 * counts snoozed items. Click listeners are wired once at construction. Bind then sets the snoozed
 * line's visibility in every branch, so a recycled holder never keeps a stale state.
 */
package com.elbevia.app.box

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elbevia.app.R
import com.elbevia.app.box.viewmodel.BoxEmptyWithSnoozedViewModel
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.utils.gone
import com.elbevia.app.utils.visible
import com.elbevia.base.ui.DSCButton

class EmptyBoxWithSnoozedViewHolder(
    itemView: View,
    addMoreListener: (() -> Unit)?,
    snoozedClickedListener: () -> Unit
) : RecyclerView.ViewHolder(itemView) {

    private val rootContainer: RelativeLayout = itemView.findViewById(R.id.empty_box_container)
    private val snoozedCountNextBox: TextView = itemView.findViewById(R.id.snoozed_in_next_box)
    private val snoozedCountNextBoxContainer: LinearLayout = itemView.findViewById(R.id.snoozed_in_next_box_container)
    private val keepShopping: DSCButton = itemView.findViewById(R.id.keep_shopping)

    init {
        snoozedCountNextBoxContainer.setOnClickListener { snoozedClickedListener() }
        keepShopping.setOnClickListener { addMoreListener?.invoke() }
    }

    fun bind(viewModel: BoxEmptyWithSnoozedViewModel) {
        rootContainer.visible()

        // The snoozed line shows only when snoozing is enabled in the shop and the count is above
        // zero; a count of 0 hides it even with snoozing on.
        if (DSCShop.isSnoozeEnabled()) {
            if (viewModel.countOfSnoozed > 0) {
                snoozedCountNextBox.text = itemView.context
                        .getString(R.string.box_num_of_snoozed_without_period,
                                viewModel.countOfSnoozed.toString()
                        )
                snoozedCountNextBoxContainer.visible()
            } else {
                snoozedCountNextBoxContainer.gone()
            }
        } else {
            snoozedCountNextBoxContainer.gone()
        }
    }
}

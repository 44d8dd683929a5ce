/*
 * Fills the header row that states how many items the next box holds and, when snoozing is on, how
 * many are snoozed. The tap listener on the snoozed line is set once in init. Bind rewrites the
 * title and the snoozed line's visibility on each call, so reused holders reflect the latest view
 * model.
 */
package com.elbevia.app.box

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elbevia.app.R
import com.elbevia.app.box.viewmodel.BoxItemCountViewModel
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.utils.gone
import com.elbevia.app.utils.visible

class ItemCountViewHolder(
    itemView: View,
    snoozedClickedListener: (() -> Unit)?
) : RecyclerView.ViewHolder(itemView) {

    private val titleCountNextBox: TextView = itemView.findViewById(R.id.items_in_next_box)
    private val snoozedCountNextBox: TextView = itemView.findViewById(R.id.snoozed_in_next_box)
    private val snoozedCountNextBoxContainer: LinearLayout = itemView.findViewById(R.id.snoozed_in_next_box_container)

    init {
        snoozedCountNextBoxContainer.setOnClickListener { snoozedClickedListener?.invoke() }
    }

    fun bind(viewModel: BoxItemCountViewModel) {
        val countOfItems = viewModel.countOfItems

        // A count of exactly 1 picks the singular string; any other count, including 0, uses the
        // plural one.
        titleCountNextBox.text = itemView.context.getString(
            if (countOfItems == 1) R.string.box_num_of_items_in_next_box_singular_with_period
            else R.string.box_num_of_items_in_next_box_plural_with_period, countOfItems
        )

        if (DSCShop.isSnoozeEnabled()) {
            val countOfSnoozed = viewModel.countOfSnoozed
            // A null snoozed count is treated like zero and hides the line.
            if (countOfSnoozed != null && countOfSnoozed > 0) {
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

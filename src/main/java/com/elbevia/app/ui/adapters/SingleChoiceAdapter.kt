/*
 * Generic RecyclerView adapter that keeps at most one selected position. Clicking a row calls
 * selectItem, which stores the new position, refreshes the previous and new rows and passes the
 * item to onSelectedItemChanged. Binding only tells the subclass whether to draw a row as
 * selected.
 */
package com.elbevia.app.ui.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class SingleChoiceAdapter<ItemType>(private val items: List<ItemType>)
    : RecyclerView.Adapter<SingleChoiceAdapter<ItemType>.SingleChoiceVH>() {
    var onSelectedItemChanged: ((ItemType) -> Unit)? = null
    private var lastCheckedPosition = RecyclerView.NO_POSITION

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: SingleChoiceVH, position: Int) {
        onViewSelectionChanged(holder, position == lastCheckedPosition)
    }

    protected fun getItem(position: Int) = items[position]

    abstract fun onViewSelectionChanged(viewHolder: RecyclerView.ViewHolder, selected: Boolean)

    inner class SingleChoiceVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener {
                selectItem(adapterPosition)
            }
        }

        fun selectItem(position: Int) {
            // The previous position is saved before it is overwritten so that row can redraw
            // unselected; with no earlier selection there is no row to redraw.
            if (lastCheckedPosition != RecyclerView.NO_POSITION) {
                val previousPosition = lastCheckedPosition
                lastCheckedPosition = position
                notifyItemChanged(previousPosition)
            } else {
                lastCheckedPosition = position
            }
            notifyItemChanged(lastCheckedPosition)
            onSelectedItemChanged?.invoke(getItem(lastCheckedPosition))
        }
    }

    companion object
}

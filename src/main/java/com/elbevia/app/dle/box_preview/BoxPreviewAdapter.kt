/*
 * Lays out a box's contents as a grid of tiles. Each unit of quantity gets its own product tile.
 * When a further discount exists, empty placeholders and a milestone tile fill the count still
 * needed to reach it, and the last row is padded to three. setBoxItems stores the items and
 * discounts, rebuilds adjustedItems and refreshes the view. The RecyclerView callbacks then index
 * adjustedItems by position to pick view types and bind holders. Product clicks report their
 * BoxItem, while milestone clicks pass nothing.
 */
package com.elbevia.app.dle.box_preview

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.elbevia.app.R
import com.elbevia.app.dle.box_preview.PreviewItemType.EMPTY
import com.elbevia.app.dle.box_preview.PreviewItemType.MILESTONE
import com.elbevia.app.dle.box_preview.PreviewItemType.PRODUCT
import com.elbevia.app.domain.entity.boxes.BoxItem
import com.elbevia.app.domain.entity.boxes.BoxItemSource
import com.elbevia.app.utils.inflate

class BoxPreviewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private const val PRODUCT_VIEW_TYPE = 0
        private const val EMPTY_VIEW_TYPE = 1
        private const val MILESTONE_VIEW_TYPE = 2
    }

    var boxItemClickListener: ((BoxItem) -> Unit)? = null
    var milestoneItemClickListener: (() -> Unit)? = null

    private var boxItems: List<BoxItem> = ArrayList()
    /**
     * The list actually displayed, one entry per tile, rebuilt on every setBoxItems call.
     */
    internal var adjustedItems: List<BoxItemPreviewVM> = ArrayList()

    /**
     * Product tiles are bound with currentDiscount, while the milestone tile shows nextDiscount's
     * percentage.
     */
    private var currentDiscount: DiscountViewModel? = null
    private var nextDiscount: DiscountViewModel? = null

    fun setBoxItems(boxItems: List<BoxItem>, currentDiscount: DiscountViewModel?, nextDiscount: DiscountViewModel?) {
        // Sorting by a Boolean puts false first, so PLAN items lead and the stable sort keeps each
        // group's original order.
        this.boxItems = boxItems.sortedBy { it.source != BoxItemSource.PLAN }.toMutableList()
        this.currentDiscount = currentDiscount
        this.nextDiscount = nextDiscount
        // The discounts must be assigned before this call because adjustBoxItems compares them and
        // reads nextDiscount.
        adjustedItems = adjustBoxItems(this.boxItems)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int) = when (adjustedItems[position].itemType) {
        PRODUCT -> PRODUCT_VIEW_TYPE
        EMPTY -> EMPTY_VIEW_TYPE
        MILESTONE -> MILESTONE_VIEW_TYPE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            PRODUCT_VIEW_TYPE -> {
                val viewHolder = BoxPreviewProductViewHolder(inflate(R.layout.item_box_preview_product, parent))
                viewHolder.itemView.setOnClickListener {
                    // The position can be NO_POSITION while the data is changing, so the click is
                    // dropped then.
                    if (viewHolder.adapterPosition != RecyclerView.NO_POSITION) {
                        // Entries with a product view type are always built with a boxItem, so the
                        // non-null assertion holds.
                        boxItemClickListener?.invoke(adjustedItems[viewHolder.adapterPosition].boxItem!!)
                    }
                }

                viewHolder
            }
            EMPTY_VIEW_TYPE -> object : RecyclerView.ViewHolder(inflate(R.layout.item_box_preview_empty, parent)) {}
            MILESTONE_VIEW_TYPE -> {
                val viewHolder = BoxPreviewMilestoneViewHolder(inflate(R.layout.item_box_preview_milestone, parent))
                viewHolder.itemView.setOnClickListener {
                    milestoneItemClickListener?.invoke()
                }

                viewHolder
            }
            else -> throw IllegalStateException("BoxPreviewAdapter Unknown ViewType: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            PRODUCT_VIEW_TYPE -> {
                val viewHolder = holder as BoxPreviewProductViewHolder
                viewHolder.bind(adjustedItems[position].boxItem!!, currentDiscount)
            }
            MILESTONE_VIEW_TYPE -> {
                val viewHolder = holder as BoxPreviewMilestoneViewHolder
                // A milestone is only added when emptyItems is positive. A null nextDiscount gives
                // 0 minus a non-negative count, so nextDiscount is non-null here.
                viewHolder.bind(nextDiscount!!.discountPercentage)
            }
            else -> {
                // Do nothing
            }
        }
    }

    override fun getItemCount() = adjustedItems.size

    private fun adjustBoxItems(boxItems: List<BoxItem>): List<BoxItemPreviewVM> {
        val result = mutableListOf<BoxItemPreviewVM>()
        for (boxItem in boxItems) {
            val itemVM = BoxItemPreviewVM(PRODUCT, boxItem)
            // A quantity of 3 adds the same entry three times, and a quantity of 0 or less adds
            // none.
            for (index in 0 until boxItem.quantity) {
                result.add(itemVM)
            }
        }

        // When the current and next discounts differ, placeholders and a milestone are added.
        // Otherwise only row padding is applied.
        if (currentDiscount != nextDiscount) {
            addRequiredItems(result)
        } else {
            addEmptyItemsByTheEndOfRowIfNeeded(result)
        }

        return result
    }

    private fun addRequiredItems(boxItems: MutableList<BoxItemPreviewVM>) {
        var totalItems = 0
        boxItems.forEach {
            totalItems += if (it.boxItem != null) 1 else 0
        }
        // For example, requiredItems 5 with 2 products gives 3, so 2 empties plus the milestone
        // make 5 tiles, and padding then brings the list to 6.
        val emptyItems = (nextDiscount?.requiredItems ?: 0) - totalItems
        // The milestone itself takes one of the remaining slots, so only emptyItems - 1
        // placeholders are added, and a gap of 1 adds the milestone alone.
        if (emptyItems > 1) {
            addEmptyItems(boxItems, emptyItems - 1)
        }
        if (emptyItems > 0) {
            addMilestoneItem(boxItems)
        }

        addEmptyItemsByTheEndOfRowIfNeeded(boxItems)
    }

    private fun addEmptyItems(boxItems: MutableList<BoxItemPreviewVM>, count: Int) {
        (1..count).forEach { _ ->
            boxItems.add(BoxItemPreviewVM(EMPTY))
        }
    }

    private fun addMilestoneItem(boxItems: MutableList<BoxItemPreviewVM>) {
        boxItems.add(BoxItemPreviewVM(MILESTONE))
    }

    // Pads the last row so that every row holds three items
    private fun addEmptyItemsByTheEndOfRowIfNeeded(boxItems: MutableList<BoxItemPreviewVM>) {
        // For example, 7 tiles give 7 % 3 = 1, so 2 empties are added to make 9.
        val emptyItemCount = if (boxItems.size % 3 == 0) 0 else 3 - boxItems.size % 3
        if (emptyItemCount > 0) {
            addEmptyItems(boxItems, emptyItemCount)
        }
    }
}

/*
 * Shows a collapsible order summary, with a total line and a tappable header that expands or
 * collapses a details container. Bind rebuilds that container from the view model: a shadow
 * divider first, then the starter box header and items, then the restock box header and items,
 * with a divider after each entry. Each entry is drawn by creating a child view holder, binding
 * it, and adding its itemView directly, so no nested adapter is involved. The click handler set up
 * in init checks the container's current state to pick between the expand and collapse animations,
 * and each of those calls toggle.
 */
package com.elbevia.app.full_service_checkout.checkout.order_review.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elbevia.app.R
import com.elbevia.app.domain.entity.boxes.BoxItem
import com.elbevia.app.full_service_checkout.checkout.order_review.viewmodel.OrderReviewItemType
import com.elbevia.app.full_service_checkout.checkout.order_review.viewmodel.OrderReviewProductItemVM
import com.elbevia.app.full_service_checkout.checkout.order_review.viewmodel.OrderReviewStarterSetItemVM
import com.elbevia.app.full_service_checkout.checkout.order_review.viewmodel.OrderReviewSummaryItemVM
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.ui.views.ExpandableLayout

class OrderReviewSummaryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val header: TextView = itemView.findViewById(R.id.order_review_summary_header)
    private val total: TextView = itemView.findViewById(R.id.order_review_summary_total)
    private val context = itemView.context
    private val expandableContainer: ExpandableLayout = itemView.findViewById(R.id.order_review_expandable_container)
    private val arrow: ImageView = itemView.findViewById(R.id.expand_arrow)

    init {
        // The header starts collapsed with the "more details" label, and each tap flips between
        // the two states.
        itemView.findViewById<RelativeLayout>(R.id.order_review_summary_container).setOnClickListener {
            if (expandableContainer.isExpanded()) {
                animateCollapse()
            } else {
                animateExpand()
            }
        }
        header.text = context.getString(R.string.more_details)
    }

    /**
     * Rebuilds the whole detail list on every bind, so any expanded or collapsed state carries
     * over and only the content changes.
     */
    fun bind(item: OrderReviewSummaryItemVM, editCallback: ((OrderReviewStarterSetItemVM) -> Unit)?, quantityListener: (BoxItem) -> Unit) {
        total.text = context.getString(R.string.order_total, DSCShop.getShopCurrencySymbol(), item.total)

        expandableContainer.apply {
            removeAllViews()
            addView(getShadowDivider())

            item.starterBoxHeader?.let {
                val holder = OrderReviewBoxHeaderViewHolder(expandableContainer)
                holder.bind(it)
                addView(holder.itemView)
                addView(getDivider())
            }

            // Starter items go to a holder chosen by itemType. Any other type returns from bind
            // itself, because the forEach lambda is inline, so later starter items, the restock
            // section, the trailing divider removal and the height update are all skipped.
            item.starterBoxItems.forEach {
                when (it.itemType) {
                    OrderReviewItemType.STARTER_SET_ITEM -> {
                        val holder = OrderReviewStarterSetViewHolder(expandableContainer)
                        holder.bind(it as OrderReviewStarterSetItemVM, editCallback)
                        addView(holder.itemView)
                        addView(getDivider())
                    }
                    OrderReviewItemType.PRODUCT_ITEM -> {
                        val holder = OrderReviewProductItemViewHolder(expandableContainer)
                        holder.bind(it as OrderReviewProductItemVM, quantityListener)
                        addView(holder.itemView)
                        addView(getDivider())
                    }
                    else -> return
                }
            }

            item.restockBoxHeader?.let {
                val holder = OrderReviewBoxHeaderViewHolder(expandableContainer)
                holder.bind(it)
                addView(holder.itemView)
                addView(getDivider())
            }

            // Only product view models are shown from the restock list. The empty lambda passed to
            // bind means quantity changes there are not reported.
            item.restockBoxItems?.let { boxItems ->
                boxItems.forEach {
                    if (it is OrderReviewProductItemVM) {
                        val holder = OrderReviewProductItemViewHolder(expandableContainer)
                        holder.bind(it) {}
                        addView(holder.itemView)
                        addView(getDivider())
                    }
                }
            }
            // Drop the trailing divider after the last entry
            removeViewAt(childCount - 1)
            // The height must be recalculated after the last child change, so the container
            // measures the final list. For example, with one starter item the children are shadow,
            // item and divider, and once the trailing divider is removed the shadow and the item
            // remain.
            expandableContainer.recalculateHeight()
        }
    }

    /**
     * Inflating with attachToRoot set to false gives the view the container's layout params
     * without adding it, so bind controls the order in which views are added.
     */
    private fun getDivider(): View =
        LayoutInflater.from(context).inflate(R.layout.order_review_divider, expandableContainer as ViewGroup, false)

    private fun getShadowDivider(): View =
        LayoutInflater.from(context).inflate(R.layout.order_review_shadow_divider, expandableContainer as ViewGroup, false)

    /**
     * Rotates the arrow about its centre from 360 to 180 degrees over 300 ms, and fillAfter keeps
     * it at 180 once the animation ends. Collapse runs the reverse, from 180 back to 360.
     */
    private fun animateExpand() {
        val rotate = RotateAnimation(360f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 300
            fillAfter = true
        }
        arrow.setAnimation(rotate)
        arrow.animate()
        header.text = context.getString(R.string.fewer_details)

        expandableContainer.toggle()
    }

    private fun animateCollapse() {
        val rotate = RotateAnimation(180f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 300
            fillAfter = true
        }
        arrow.setAnimation(rotate)
        arrow.animate()
        header.text = context.getString(R.string.more_details)

        expandableContainer.toggle()
    }
}

/*
 * Shows past boxes in a RecyclerView, with a header row at position 0 and box i at position i + 1.
 * expandViewMap records the expanded rows by adapter position. Only the first box starts expanded.
 * A header tap toggles its entry and calls notifyItemChanged, so the rebind applies expand or
 * collapse from the map.
 */
package com.elbevia.app.box.history

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.elbevia.app.R
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.domain.entity.boxes.Box
import com.elbevia.app.ui.activities.MainActivity
import com.elbevia.app.ui.activities.webview.SimpleWebViewActivity
import com.elbevia.app.utils.inflate

class BoxHistoryAdapter(private val historyBoxList: List<Box>,
                        private val productReorderClickedListener: (Product) -> Unit): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Keys are adapter positions rather than boxes, and an expanded row is marked by the key
     * alone.
     */
    private val expandViewMap = mutableMapOf<Int, Boolean>()

    init {
        // Position 1 is the first box, just after the header.
        expandViewMap[1] = true
    }

    // 0 is the header, every other position is a box
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> BoxHistoryHeaderHolder(inflate(R.layout.item_view_box_header, parent))
            else -> BoxHolder(inflate(R.layout.item_order_details, parent))
        }
    }

    /**
     * The extra row is the header, so an empty list still shows one row.
     */
    override fun getItemCount() = historyBoxList.size + 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is BoxHolder) {
            val box = historyBoxList[position - 1]
            holder.setUpHeader(box) {
                // adapterPosition is read when the header is tapped, not when the row was bound.
                if (expandViewMap.containsKey(holder.adapterPosition)) {
                    holder.collapseProducts()
                    expandViewMap.remove(holder.adapterPosition)
                } else {
                    expandViewMap[holder.adapterPosition] = true
                }
                notifyItemChanged(holder.adapterPosition)
            }
            holder.setupWallet(box)
            holder.bind(box.items, true,  productReorderClickedListener)
            if (expandViewMap.containsKey(holder.adapterPosition)) {
                holder.expandProducts()
            } else {
                holder.collapseProducts()
            }
            holder.setTrackClickListener {
                // The page title comes from the policy_terms_of_service string.
                SimpleWebViewActivity.startActivity(holder.itemView.context, box.trackingUrl,
                        holder.itemView.context.getString(R.string.policy_terms_of_service))
            }
            holder.setContactUsClickListener {
                MainActivity.startActivity(holder.itemView.context, "contact_us")
            }
        }
    }

}

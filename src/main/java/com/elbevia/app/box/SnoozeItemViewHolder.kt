/*
 * Shows one snoozed product in the box list: its image, size, title and, for most product types,
 * its quantity. Tapping the unsnooze label or anywhere on the row calls the listener passed to
 * bind. Both click handlers are replaced on every bind, so a recycled holder only triggers the
 * latest item's listener.
 */
package com.elbevia.app.box

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elbevia.app.R
import com.elbevia.app.box.viewmodel.BoxSnoozedItemViewModel
import com.elbevia.app.data.entity.products.ProductType
import com.elbevia.app.utils.ImageUtil
import com.elbevia.app.utils.gone
import com.elbevia.app.utils.visible
import com.facebook.drawee.view.SimpleDraweeView

class SnoozeItemViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    private val boxItemImage: SimpleDraweeView = itemView.findViewById(R.id.box_item_image)
    private val boxItemSize: TextView = itemView.findViewById(R.id.box_item_size)
    private val boxItemTitle: TextView = itemView.findViewById(R.id.box_item_title)
    private val boxItemQuantity: TextView = itemView.findViewById(R.id.box_item_quantity)
    private val boxItemUnsnooze: TextView = itemView.findViewById(R.id.box_item_unsnooze)


    fun bind(boxItemViewModel: BoxSnoozedItemViewModel, unsnoozeListener: () -> Unit) {
        // apply makes the snoozed item's members, such as quantity, readable without a prefix.
        boxItemViewModel.snoozedItem.apply {
            val item = product
            val imageUrl = ImageUtil.getCellImageWithFallback(item)
            boxItemImage.setImageURI(imageUrl)
            boxItemSize.text = item.prettySizeString
            boxItemTitle.text = item.completeTitle
            // Quantity is hidden for handle products priced at 0 and for subscription and
            // subscription-bundle products; every other case shows it, so a recycled row shows the
            // label again after it was hidden.
            if (item.originalPrice == 0f && item.type == ProductType.HANDLE) {
                boxItemQuantity.gone()
            } else when (item.type) {
                ProductType.SUBSCRIPTION_BUNDLE,
                ProductType.SUBSCRIPTION -> boxItemQuantity.gone()
                else -> {
                    boxItemQuantity.visible()
                    boxItemQuantity.text = itemView.context.getString(
                        R.string.box_item_quantity,
                        quantity
                    )
                }
            }
        }
        boxItemUnsnooze.setOnClickListener { unsnoozeListener() }
        itemView.setOnClickListener { unsnoozeListener() }
    }
}

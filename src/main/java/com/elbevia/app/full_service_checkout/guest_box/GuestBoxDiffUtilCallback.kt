/*
 * Tells DiffUtil how two snapshots of guest box rows relate when GuestBoxAdapter.setData replaces
 * its list. Rows count as the same item when their types match, and as unchanged only when equals
 * holds for the whole view model.
 */
package com.elbevia.app.full_service_checkout.guest_box

import androidx.recyclerview.widget.DiffUtil
import com.elbevia.app.full_service_checkout.guest_box.viewmodel.GuestBoxListItemViewModel

class GuestBoxDiffUtilCallback(private val oldList: List<GuestBoxListItemViewModel>,
                               private val newList: List<GuestBoxListItemViewModel>) : DiffUtil.Callback() {
    /**
     * Because only the type is compared, two rows of the same type are interchangeable. Swapping
     * two PRODUCT rows is reported as two content changes, not as a move.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = (oldList[oldItemPosition].type
            == newList[newItemPosition].type)

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = (oldList[oldItemPosition]
            == newList[newItemPosition])

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size
}

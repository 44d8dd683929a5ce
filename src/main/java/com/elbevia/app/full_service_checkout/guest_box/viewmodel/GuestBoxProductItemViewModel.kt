/*
 * Wraps a BoxItem as a product row whose equals first matches type and section, then hands the two
 * box items to isBoxItemsEquals for a field-by-field check.
 */
package com.elbevia.app.full_service_checkout.guest_box.viewmodel

import com.elbevia.app.domain.entity.boxes.BoxItem

data class GuestBoxProductItemViewModel(
    override val type: GuestBoxItemType,
    val section: GuestBoxItemSection,
    val boxItem: BoxItem
) : GuestBoxListItemViewModel() {

    // Box items are also compared by quantity and prices, not only by their own equals.
    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }

        if (other !is GuestBoxProductItemViewModel) {
            return false
        }

        return other.type == this.type &&
                other.section == this.section &&
                isBoxItemsEquals(this.boxItem, other.boxItem)
    }

    private fun isBoxItemsEquals(
        originalBoxItem: BoxItem,
        newBoxItem: BoxItem
    ): Boolean {
        // BoxItem equality comes first; the three field checks then fail rows whose quantity,
        // price or effective unit price differ, e.g. quantity 1 versus 2.
        return newBoxItem == originalBoxItem &&
                newBoxItem.quantity == originalBoxItem.quantity &&
                newBoxItem.price == originalBoxItem.price &&
                newBoxItem.effectiveUnitPrice == originalBoxItem.effectiveUnitPrice
    }
}

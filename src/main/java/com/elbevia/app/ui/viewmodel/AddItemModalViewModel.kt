/*
 * Holds what an add-item modal shows for one box item in a given box mode, along with optional
 * shipping details and a price. It defines value-based equality, hashing and a readable string
 * form.
 */
package com.elbevia.app.ui.viewmodel

import com.elbevia.app.domain.entity.boxes.BoxItem
import com.elbevia.app.ui.views.modal.add_flow.AddItemModal

class AddItemModalViewModel(val item: BoxItem,
                            val boxMode: AddItemModal.BoxMode,
                            var nextShippingDate: String? = null,
                            var isShipNowAvailable: Boolean = false,
                            var isShippingFree: Boolean = false,
                            var productPrice: Float = 0f) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is AddItemModalViewModel) return false

        // Price is compared with Float.compareTo rather than ==, so two NaN prices count as equal
        // and 0.0 differs from -0.0. This matches how Float.hashCode treats those values.
        return item == other.item
                && boxMode == other.boxMode
                && nextShippingDate == other.nextShippingDate
                && isShipNowAvailable == other.isShipNowAvailable
                && isShippingFree == other.isShippingFree
                && productPrice.compareTo(other.productPrice) == 0

    }

    /**
     * Combines the same six fields that equals compares, using the multiply-by-31 scheme, and a
     * null date contributes 0. Four fields are var, so changing one after the object is stored in
     * a hash set or map changes its hash.
     */
    override fun hashCode(): Int {
        var result = item.hashCode()
        result = 31 * result + boxMode.hashCode()
        result = 31 * result + (nextShippingDate?.hashCode() ?: 0)
        result = 31 * result + (if (isShipNowAvailable) 1 else 0)
        result = 31 * result + (if (isShippingFree) 1 else 0)
        result = 31 * result + productPrice.hashCode()
        return result
    }

    override fun toString(): String {
        return "AddItemModalViewModel(item=$item, boxMode=$boxMode, nextShippingDate=$nextShippingDate, " +
                "isShipNowAvailable=$isShipNowAvailable, isShippingFree=$isShippingFree, productPrice=$productPrice)"
    }
}

/*
 * Sends a cart quantity change analytics event once an emitted box holds the item at its new
 * quantity.
 */
package com.elbevia.app.presentation.boxes.presenters

import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.domain.entity.boxes.Box
import com.elbevia.app.domain.entity.boxes.BoxItem

import io.reactivex.rxjava3.functions.Consumer

/**
 * Tracks the quantity change once the box contains the item with the new quantity.
 */
internal class QuantityChangeTracker (
        private val boxItem: BoxItem,
        private val quantity: Int,
        private val initialQuantity: Int
) : Consumer<Box> {

    override fun accept(box: Box) {
        // Because both SKU and target quantity must match, a box still showing 2 after 3 was set
        // sends no event.
        val item: BoxItem? = box.items.find { it.product.sku == boxItem.product.sku && it.quantity == quantity }
        if (item != null) {
            AnalyticsManager.trackQuantityChangeCartEvent(
                    item,
                    initialQuantity,
                    quantity
            )
        }
    }
}

/*
 * Cart of box items tied to a schedule. Lines of 2 and 3 give itemsCount 5, and isEmpty checks
 * only the line count.
 */
package com.elbevia.app.domain.entity.redwood

import com.elbevia.app.domain.entity.boxes.BoxItem

open class ScheduledCart(
        val id: String,
        val items: List<BoxItem>,
        private val closedAt: String?
) {

    fun itemsCount(): Int {
        return items.sumBy { it.quantity }
    }

    fun isEmpty(): Boolean {
        return items.isEmpty()
    }
}

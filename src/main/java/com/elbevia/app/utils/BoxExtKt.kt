/*
 * Adds one item to a box, keeping at most one subscription product in the box.
 */
package com.elbevia.app.utils

import com.elbevia.app.data.entity.boxes.BoxEntity
import com.elbevia.app.data.entity.boxes.BoxItemEntity
import com.elbevia.app.data.entity.products.ProductType

fun BoxEntity.insert(item: BoxItemEntity) {
    // Adding a subscription first drops every existing subscription item, so the new one replaces
    // them.
    if (item.product.type == ProductType.SUBSCRIPTION) {
        items = items.filterNot { it.product.type == ProductType.SUBSCRIPTION }.toMutableList()
    }
    // minus removes the first equal entry, and plus then appends the item, so a re-added item
    // moves to the end.
    items = items.minus(item).toMutableList()
    items = items.plus(item).toMutableList()
}

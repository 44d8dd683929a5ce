/*
 * Maps a box item to its product SKU, for use in CheckForFreeHandleAndAddZip.
 */
package com.elbevia.app.domain.interactors.redwood

import com.elbevia.app.domain.entity.boxes.BoxItem

internal object CheckForFreeHandleAndAddSku : (BoxItem) -> String {
    override fun invoke(
        boxItem: BoxItem
    ): String {
        return boxItem.product.sku
    }
}

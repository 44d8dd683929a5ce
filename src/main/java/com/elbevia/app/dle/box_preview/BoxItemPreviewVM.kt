/*
 * Pairs a preview tile kind with its box item, which non-product tiles leave null.
 */
package com.elbevia.app.dle.box_preview

import com.elbevia.app.domain.entity.boxes.BoxItem

data class BoxItemPreviewVM(
    val itemType: PreviewItemType,
    val boxItem: BoxItem? = null
)

/*
 * Holds the data the box preview view shows: item count, items, retail and effective totals, and
 * discount tiers.
 */
package com.elbevia.app.dle.box_preview

import com.elbevia.app.domain.entity.boxes.BoxItem

class BoxPreviewViewModel(
        val itemsCount: Int,
        val boxItems: List<BoxItem>,
        val subtotal: Double,
        val total: Double,
        val currentDiscount: DiscountViewModel?,
        val nextDiscount: DiscountViewModel?
)

/*
 * Navigation callbacks for box preview: a change-quantity dialog for one item, a quick-add modal,
 * and an info dialog listing discounts.
 */
package com.elbevia.app.dle

import com.elbevia.app.dle.box_preview.DiscountViewModel
import com.elbevia.app.domain.entity.boxes.BoxItem

interface BoxPreviewRouter {
    fun showChangeQuantityDialog(activeItem: BoxItem)
    fun showQuickAddModal()
    fun showBoxInfoDialog(discountViewModels: List<DiscountViewModel>)
}

/*
 * Wraps one BoxItem as a row typed ITEM_PRODUCT.
 */
package com.elbevia.app.box.viewmodel

import com.elbevia.app.domain.entity.boxes.BoxItem

data class BoxProductItemViewModel(val boxItem: BoxItem) : BoxItemViewModel(BoxItemType.ITEM_PRODUCT)

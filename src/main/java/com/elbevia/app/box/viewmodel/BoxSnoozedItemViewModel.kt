/*
 * Wraps one snoozed BoxItem as a row typed ITEM_SNOOZE.
 */
package com.elbevia.app.box.viewmodel

import com.elbevia.app.domain.entity.boxes.BoxItem

data class BoxSnoozedItemViewModel(
        val snoozedItem : BoxItem
) : BoxItemViewModel(BoxItemType.ITEM_SNOOZE)

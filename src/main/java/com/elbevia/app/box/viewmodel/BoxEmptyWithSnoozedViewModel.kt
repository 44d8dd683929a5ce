/*
 * Row typed ITEM_EMPTY_BOX that carries the count of snoozed items.
 */
package com.elbevia.app.box.viewmodel

data class BoxEmptyWithSnoozedViewModel(
        val countOfSnoozed: Int
) : BoxItemViewModel(BoxItemType.ITEM_EMPTY_BOX)

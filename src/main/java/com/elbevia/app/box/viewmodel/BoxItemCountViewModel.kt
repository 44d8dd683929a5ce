/*
 * Row typed ITEM_COUNT_IN_BOX that carries an item count and a snoozed count, which may be null.
 */
package com.elbevia.app.box.viewmodel

data class BoxItemCountViewModel(val countOfItems: Int, val countOfSnoozed: Int?) : BoxItemViewModel(BoxItemType.ITEM_COUNT_IN_BOX)

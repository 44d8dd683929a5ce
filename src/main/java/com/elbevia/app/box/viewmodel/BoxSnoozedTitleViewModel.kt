/*
 * Row typed ITEM_SNOOZE_TITLE that carries the snoozed bill date as a String.
 */
package com.elbevia.app.box.viewmodel

class BoxSnoozedTitleViewModel(
        val snoozedBillDate : String
) : BoxItemViewModel(BoxItemType.ITEM_SNOOZE_TITLE)

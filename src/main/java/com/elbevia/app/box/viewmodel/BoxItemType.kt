/*
 * Names the row kinds a box list can hold; each BoxItemViewModel subclass here passes one fixed
 * constant from this list to the base constructor.
 */
package com.elbevia.app.box.viewmodel

enum class BoxItemType {
    ITEM_SHIP_DATE,
    ITEM_PRODUCT,
    ITEM_STARTER_SET,
    ITEM_WALLET,
    ITEM_SHIPPING_INFO,
    ITEM_BILLING_INFO,
    ITEM_QUANTITY_AND_SAVINGS,
    ITEM_BOX_STATUS,
    ITEM_ADD_MORE,
    ITEM_PLAN_INFO,
    ITEM_CHECKOUT,
    ITEM_SNOOZE_TITLE,
    ITEM_SNOOZE,
    ITEM_COUNT_IN_BOX,
    ITEM_EMPTY_BOX
}

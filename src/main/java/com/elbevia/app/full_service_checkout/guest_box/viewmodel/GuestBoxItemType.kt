/*
 * Lists the row kinds each guest box list entry reports through its type property.
 */
package com.elbevia.app.full_service_checkout.guest_box.viewmodel

enum class GuestBoxItemType {
    HEADER,
    STARTER_SET_HEADER,
    STARTER_SET_ITEM,
    PRODUCT,
    ADD_MORE,
    CHANGE_SELECTION,
    RESTOCK_BOX_HEADER,
    RESTOCK_CATEGORY,
    PLAN_MANAGEMENT,
    PRICE
}

/*
 * Lists the sections a guest box row can belong to, carried beside each row's type.
 */
package com.elbevia.app.full_service_checkout.guest_box.viewmodel

enum class GuestBoxItemSection {
    HEADER,
    STARTER_BOX_HEADER,
    STARTER_SET_BOX,
    PROMO_LINE,
    RESTOCK_BOX_HEADER,
    RESTOCK_CATEGORY,
    RESTOCK_BOX,
    PLAN_INFO,
    PRICE
}

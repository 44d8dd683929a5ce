/*
 * Base type for every guest box list row; each subclass supplies its type.
 */
package com.elbevia.app.full_service_checkout.guest_box.viewmodel

abstract class GuestBoxListItemViewModel {
    abstract val type: GuestBoxItemType
}

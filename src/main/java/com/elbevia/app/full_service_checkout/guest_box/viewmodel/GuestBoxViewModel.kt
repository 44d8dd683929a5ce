/*
 * Holds the ordered list of rows that make up a guest box.
 */
package com.elbevia.app.full_service_checkout.guest_box.viewmodel

data class GuestBoxViewModel(
    val guestBoxItems: List<GuestBoxListItemViewModel>
)

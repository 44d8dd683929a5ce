/*
 * Carries an add-more row's type, section and label for the guest box list.
 */
package com.elbevia.app.full_service_checkout.guest_box.viewmodel

data class GuestBoxAddMoreItemViewModel(
    override val type: GuestBoxItemType,
    val section: GuestBoxItemSection,
    val text: String
) : GuestBoxListItemViewModel()

/*
 * Carries a price row's type, section and a Float price value.
 */
package com.elbevia.app.full_service_checkout.guest_box.viewmodel

data class GuestBoxPriceItemViewModel(
    override val type: GuestBoxItemType,
    val section: GuestBoxItemSection,
    val price: Float
) : GuestBoxListItemViewModel()

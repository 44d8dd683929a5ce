/*
 * Carries a section header row with title, description, and a current price beside an original
 * price.
 */
package com.elbevia.app.full_service_checkout.guest_box.viewmodel

data class GuestBoxSectionHeaderViewModel(
    override val type: GuestBoxItemType,
    val section: GuestBoxItemSection,
    val title: String,
    val description: String,
    val price: Float,
    val originalPrice: Float
) : GuestBoxListItemViewModel()

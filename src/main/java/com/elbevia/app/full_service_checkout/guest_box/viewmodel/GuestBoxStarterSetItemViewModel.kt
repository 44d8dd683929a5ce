/*
 * Wraps a StarterSetViewModel as a row of fixed type and section.
 */
package com.elbevia.app.full_service_checkout.guest_box.viewmodel

import com.elbevia.app.full_service_checkout.StarterSetViewModel

data class GuestBoxStarterSetItemViewModel(
    val starterSet: StarterSetViewModel
) : GuestBoxListItemViewModel() {

    /**
     * Body properties stay out of the generated equals and copy.
     */
    override val type: GuestBoxItemType = GuestBoxItemType.STARTER_SET_ITEM

    private val section: GuestBoxItemSection = GuestBoxItemSection.STARTER_SET_BOX
}

/*
 * Carries a change-selection row's type, section and link text as one list entry.
 */
package com.elbevia.app.full_service_checkout.guest_box.viewmodel

data class GuestBoxChangeSelectionItemViewModel(
    override val type: GuestBoxItemType,
    val section: GuestBoxItemSection,
    val changeSelectionText: String
) : GuestBoxListItemViewModel()

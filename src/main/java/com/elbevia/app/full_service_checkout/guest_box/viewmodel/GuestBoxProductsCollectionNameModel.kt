/*
 * Carries a collection name as a row whose type is always RESTOCK_CATEGORY, with no section.
 */
package com.elbevia.app.full_service_checkout.guest_box.viewmodel

data class GuestBoxProductsCollectionNameModel(
    val name: String
) : GuestBoxListItemViewModel() {

    override val type: GuestBoxItemType
        get() = GuestBoxItemType.RESTOCK_CATEGORY
}

/*
 * Keeps a header row's type, section and a private image Uri, which still counts in equality.
 */
package com.elbevia.app.full_service_checkout.guest_box.viewmodel

import android.net.Uri

data class GuestBoxHeaderItemViewModel(
    override val type: GuestBoxItemType,
    val section: GuestBoxItemSection,
    private val imageUri: Uri
) : GuestBoxListItemViewModel()

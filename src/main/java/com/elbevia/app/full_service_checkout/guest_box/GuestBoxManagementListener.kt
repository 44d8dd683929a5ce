/*
 * Callbacks that GuestBoxAdapter and the holders it hands this listener to use to report taps on
 * guest box rows back to the screen, with the tapped row's data where a method takes it.
 */
package com.elbevia.app.full_service_checkout.guest_box

import com.elbevia.app.dle.box_preview.DiscountViewModel
import com.elbevia.app.domain.entity.boxes.BoxItem
import com.elbevia.app.full_service_checkout.StarterSetViewModel

interface GuestBoxManagementListener {
    fun onEditStarterSetClick(starterSet: StarterSetViewModel)

    fun onAddMoreClick()

    fun onEditBoxItemClick(boxItem: BoxItem)

    fun onChangeSelectionClick()

    fun onEditFrequencyClick()

    fun onDiscountClick(discount: DiscountViewModel)
}

/*
 * Destinations the guest box flow can move to: other box and storefront screens, starter set and
 * checkout screens, and modals for plan frequency and discount details.
 */
package com.elbevia.app.full_service_checkout.guest_box

import com.elbevia.app.dle.box_preview.DiscountViewModel

interface GuestBoxNavigator {

    fun redirectToStorefront()

    fun redirectToGuestBox()

    fun redirectToGuestNowBox()

    fun openStarterSetScreen()

    fun openCheckoutScreen()

    fun openExpressCheckout()

    fun showChangePlanFrequencyModal(frequency: Int, billsAt: String)

    fun showHandsomeDiscountInfoModal(discounts: List<DiscountViewModel>)
}

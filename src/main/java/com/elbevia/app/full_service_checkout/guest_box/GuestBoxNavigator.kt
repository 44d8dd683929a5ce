package com.elbevia.app.full_service_checkout.guest_box

import com.elbevia.app.dle.box_preview.DiscountViewModel

interface GuestBoxNavigator {

    fun redirectToStorefront()

    fun redirectToGuestBox()

    fun redirectToGuestNowBox()

    fun openStarterSetScreen()

    fun openCheckoutScreen()

    fun openExpressCheckout()

    /**
     * The interval is given in days. The unit string is passed through unchanged.
     */
    fun showChangePlanFrequencyModal(currentIntervalDurationInDays: Int, planFrequencyUnit: String)

    fun showHandsomeDiscountInfoModal(discounts: List<DiscountViewModel>)
}

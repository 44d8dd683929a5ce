/*
 * Lets checkout step fragments ask their host to switch steps.
 */
package com.elbevia.app.full_service_checkout.checkout

interface FullServiceCheckoutNavigator {
    fun navigateToTab(whichStep: FullServiceCheckoutActivity.CheckoutStep)
}

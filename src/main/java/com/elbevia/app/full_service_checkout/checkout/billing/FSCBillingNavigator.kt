/*
 * Lets the billing presenter move checkout on to order review.
 */
package com.elbevia.app.full_service_checkout.checkout.billing

interface FSCBillingNavigator {
    fun openOrderReviewScreen()
}

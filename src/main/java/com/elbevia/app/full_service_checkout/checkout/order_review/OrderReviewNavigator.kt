/*
 * Opens the modals for changing shipping or billing information.
 */
package com.elbevia.app.full_service_checkout.checkout.order_review

interface OrderReviewNavigator {

    fun openChangeShippingInfoModal()

    fun openChangeBillingInfoModal()
}

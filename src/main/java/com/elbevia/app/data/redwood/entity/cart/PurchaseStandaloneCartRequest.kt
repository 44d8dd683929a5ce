/*
 * Request body for buying a standalone cart with a payment method and shipping address by id,
 * client info optional.
 */
package com.elbevia.app.data.redwood.entity.cart

import com.elbevia.app.data.redwood.entity.adyen.AdyenClientInfo

data class PurchaseStandaloneCartRequest(
    private val standaloneCart: Cart,
    private val paymentMethodId: String,
    private val shippingAddressId: String,
    private val clientInfo: AdyenClientInfo?
)

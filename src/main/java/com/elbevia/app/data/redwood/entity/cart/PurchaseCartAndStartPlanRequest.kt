/*
 * Request body for buying a standalone cart while starting a plan, naming payment method and
 * shipping address by id, with client info optional.
 */
package com.elbevia.app.data.redwood.entity.cart

import com.elbevia.app.data.redwood.entity.adyen.AdyenClientInfo
import com.elbevia.app.data.redwood.entity.plan.Plan

data class PurchaseCartAndStartPlanRequest(
    private val standaloneCart: Cart,
    private val paymentMethodId: String,
    private val plan: Plan,
    private val shippingAddressId: String,
    private val clientInfo: AdyenClientInfo?
)

/*
 * Result of a cart purchase that starts a plan: every field may be null, and only the order is
 * public.
 */
package com.elbevia.app.data.redwood.entity.cart

import com.elbevia.app.data.redwood.entity.order.Order
import com.elbevia.app.data.redwood.entity.plan.Plan

data class PurchaseCartAndStartPlanResponse(
    val order: Order?,
    private val plan: Plan?,
    private val scheduledCart: Cart?,
    private val shippingAddressId: String?
)

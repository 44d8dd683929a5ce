/*
 * Holds one box's timestamps, money amounts, shipping and tracking details, and the ids of its
 * cart and purchase items.
 */
package com.elbevia.app.data.entity.boxes.response

import java.util.Date

class BoxResponse {
    var alternateOrderAt: Date? = null
    var balanceApplied: Float = 0.0f
    var couponId: String? = null
    var deliveredAt: Date? = null
    var discountApplied: Float = 0.0f
    /**
     * This is the only non-null field without a default, so reading it before assignment throws.
     */
    lateinit var id: String
    var orderedAt: Date? = null
    var razorPlanSwitch: Boolean = false
    var shippedAt: Date? = null
    var shipping: Float = 0.0f
    var shippingAddressId: String? = null
    var status: String? = null
    var subtotal: Float = 0.0f
    var tax: Float = 0.0f
    var total: Float = 0.0f
    var totalWithBalanceApplied: Float = 0.0f
    var trackingNumber: String? = null
    var trackingUrl: String? = null

    /**
     * Items are linked by id strings rather than embedded, and both lists start empty.
     */
    var cartItemIds: List<String> = emptyList()
    var purchaseItemIds: List<String> = emptyList()
}

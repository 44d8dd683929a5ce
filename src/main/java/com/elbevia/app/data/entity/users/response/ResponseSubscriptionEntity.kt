/*
 * Decoded subscription with status, product, billing and cycle dates, quantity and frequency; only
 * id and shippingAddressId are nullable.
 */
package com.elbevia.app.data.entity.users.response

import java.util.Date

class ResponseSubscriptionEntity(
    var id: String?,
    var status: String,
    var productId: Long,
    var preventSwitches: Boolean,
    var nextBillDate: Date,
    var nextCycleDate: Date,
    var quantity: Int,
    var frequency: Int,
    var shippingAddressId: String?,
    var startDateTime: Date
)

/*
 * Response body wrapping a single scheduled cart.
 */
package com.elbevia.app.data.redwood.entity.cart

data class ScheduledCartResponse(
    val scheduledCart: Cart
)

/*
 * Pairs an optional scheduled cart id with the cart item to add.
 */
package com.elbevia.app.data.redwood.entity.cart

data class AddScheduledCartItemRequest(
    private val scheduledCartId: String?,
    private val scheduledCartItem: CartItem
)

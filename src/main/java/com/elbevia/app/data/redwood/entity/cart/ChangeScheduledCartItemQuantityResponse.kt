/*
 * Wraps the scheduled cart item returned after a quantity change, which may be null.
 */
package com.elbevia.app.data.redwood.entity.cart

data class ChangeScheduledCartItemQuantityResponse(
    val scheduledCartItem: CartItem?
)

/*
 * Pairs a scheduled cart item id with the quantity to set for it.
 */
package com.elbevia.app.data.redwood.entity.cart

data class ChangeScheduledCartItemQuantityRequest(
    private val scheduledCartItemId: String,
    private val quantity: Int
)

/*
 * Request body naming a scheduled cart item to remove, where the cart id may be null.
 */
package com.elbevia.app.data.redwood.entity.cart

data class RemoveScheduledCartItemRequest(
    private val scheduledCartId: String?,
    private val scheduledCartItemId: String
)

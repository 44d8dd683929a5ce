/*
 * Identifies a scheduled cart by its id alone, carrying no cart contents.
 */
package com.elbevia.app.data.redwood.entity.cart

data class PriceScheduledCartRequest(
    private val scheduledCartId: String
)

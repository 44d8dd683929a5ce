/*
 * Holds a gift card's id and amount as private, reassignable properties.
 */
package com.elbevia.app.domain.entity.gifting

data class GiftCard(
    private var id: String,
    private var amount: Float
)

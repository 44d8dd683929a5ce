/*
 * Holds a gift card's id, amount and user id, all as strings.
 */
package com.elbevia.app.data.entity.gifting.response

class ResponseGiftCard(
        var id: String,
        var amount: String,
        var userId: String
)

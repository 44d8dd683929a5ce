/*
 * Wraps one RequestGiftCard in a private, reassignable property.
 */
package com.elbevia.app.domain.entity.gifting.request

class RequestRedeemGiftCard(
    private var giftCard: RequestGiftCard
)

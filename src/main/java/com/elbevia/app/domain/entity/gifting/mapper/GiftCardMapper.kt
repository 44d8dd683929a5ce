/*
 * Turns a gift card response into a GiftCard by copying the id and converting the amount to Float.
 */
package com.elbevia.app.domain.entity.gifting.mapper

import com.elbevia.app.data.entity.gifting.response.ResponseGiftCard
import com.elbevia.app.domain.entity.gifting.GiftCard

object GiftCardMapper {

    fun toGiftCard(giftCard: ResponseGiftCard) = GiftCard(
        id = giftCard.id,
        amount = giftCard.amount.toFloat()
    )
}

/*
 * Gson body for a token request. The number and security code go into top-level fields under the
 * service's names, while the expiry, names and user id nest under shop together with the shop
 * code.
 */
package com.elbevia.ketone.entity

import com.google.gson.annotations.SerializedName

internal class KetoneAttributes(
    card: Card,
    shopCode: String
) {
    @SerializedName("payment_card_number")
    private val cardNumber: String = card.number

    @SerializedName("verification_value")
    private val cvv: String = card.cvv

    private val shop: Shop = Shop(
        shopCode, ShopData(
            card.expirationMonth, card.expirationYear,
            card.firstName, card.lastName, card.userId
        )
    )
}

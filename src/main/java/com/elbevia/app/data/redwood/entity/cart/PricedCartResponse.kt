/*
 * Response body pairing the priced line items with a PricedCart; the items list may arrive under
 * "priced_cart_items" or "priced_items".
 */
package com.elbevia.app.data.redwood.entity.cart

import com.google.gson.annotations.SerializedName

data class PricedCartResponse(
    @SerializedName("priced_cart_items", alternate = ["priced_items"])
    val pricedCartItems: List<PricedCartItem>,

    val pricedCart: PricedCart,

    private val currencyCode: String?,

    private val shopCode: String?,
)

/*
 * Groups standalone cart items, a list of untyped coupons and an optional shipping address.
 */
package com.elbevia.app.data.redwood.entity.cart

import com.elbevia.app.domain.entity.users.Address

data class PriceStandaloneCartRequest(
    private val standaloneCartItems: List<CartItem>,
    private val coupons: List<Any>,
    private val shippingAddress: Address?
)

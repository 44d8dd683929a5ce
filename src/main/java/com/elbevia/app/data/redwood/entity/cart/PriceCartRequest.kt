/*
 * Pairs a virtual cart with an optional, nullable list of product SKUs.
 */
package com.elbevia.app.data.redwood.entity.cart

data class PriceCartRequest(
    private val cart: VirtualCart,
    private val productSkus: List<String>?
)

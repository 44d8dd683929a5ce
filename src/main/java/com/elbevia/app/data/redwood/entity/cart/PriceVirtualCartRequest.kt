/*
 * Wraps only a virtual cart, without the SKU list that PriceCartRequest also carries.
 */
package com.elbevia.app.data.redwood.entity.cart

data class PriceVirtualCartRequest(
    private val cart: VirtualCart
)

/*
 * A cart with replaceable items and an optional closing time and plan id.
 */
package com.elbevia.app.data.redwood.entity.cart

data class Cart(
    val id: String,
    var cartItems: List<CartItem> = emptyList(),
    @Suppress("unused")
    val closedAt: String? = null,
    @Suppress("unused")
    val planId: String? = null
) {
    fun isEmpty(): Boolean = cartItems.isEmpty()
    /**
     * Sums item quantities, so quantities 2 and 3 give 5. The empty check is needed because reduce
     * throws on an empty list.
     */
    fun itemsCount() = if (cartItems.isNotEmpty()) cartItems.map { it.quantity }.reduce{ acc, quantity -> acc + quantity} else 0

    companion object {
        @JvmStatic
        fun emptyCart() = Cart("", emptyList())
    }
}

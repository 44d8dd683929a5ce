/*
 * Converts a Cart into a VirtualCart built only from its cartItems, through a companion-object
 * function.
 */
package com.elbevia.app.data.entity.cart.mapper

import com.elbevia.app.data.redwood.entity.cart.Cart
import com.elbevia.app.data.redwood.entity.cart.VirtualCart

class CartMapper {
    companion object {
        fun map(scheduledCart: Cart): VirtualCart {
            return VirtualCart(scheduledCart.cartItems)
        }
    }
}

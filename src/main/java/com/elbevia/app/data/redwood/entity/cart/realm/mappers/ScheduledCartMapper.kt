/*
 * Converts a cart to and from its Realm scheduled-cart form. Each item goes through
 * CartItemMapper, so both directions keep the item order and the plan id.
 */
package com.elbevia.app.data.redwood.entity.cart.realm.mappers

import com.elbevia.app.data.redwood.entity.cart.Cart
import com.elbevia.app.data.redwood.entity.cart.realm.RealmCartItem
import com.elbevia.app.data.redwood.entity.cart.realm.RealmScheduledCart
import io.realm.RealmList

object ScheduledCartMapper {
    fun map(cart: Cart): RealmScheduledCart {
        return RealmScheduledCart(
            cart.id,
            RealmList<RealmCartItem>().apply {
                addAll(cart.cartItems.map { CartItemMapper.map(it) })
            },
            cart.planId
        )
    }

    fun map(cart: RealmScheduledCart): Cart {
        return Cart(
            id = cart.id,
            cartItems = cart.items.map { CartItemMapper.map(it) },
            planId = cart.planId
        )
    }
}

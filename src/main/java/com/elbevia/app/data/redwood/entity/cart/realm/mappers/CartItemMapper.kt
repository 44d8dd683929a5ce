/*
 * Converts cart items to and from their Realm form. The id, SKU and quantity carry across
 * unchanged, and the source enum is stored as its toString text.
 */
package com.elbevia.app.data.redwood.entity.cart.realm.mappers

import com.elbevia.app.data.redwood.entity.cart.CartItem
import com.elbevia.app.data.redwood.entity.cart.realm.RealmCartItem
import com.elbevia.app.domain.entity.boxes.BoxItemSource

object CartItemMapper {
    fun map(item: CartItem): RealmCartItem {
        return RealmCartItem(
            item.id,
            item.productSku,
            item.quantity,
            item.source.toString()
        )
    }

    fun map(item: RealmCartItem): CartItem {
        return CartItem(
            id = item.id,
            productSku = item.sku,
            quantity = item.quantity,
            source = BoxItemSource.valueOf(item.source)
        )
    }
}

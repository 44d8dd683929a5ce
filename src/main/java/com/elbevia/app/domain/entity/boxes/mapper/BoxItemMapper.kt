/*
 * Converts a box item into a cart item that carries only the product SKU and the quantity.
 */
package com.elbevia.app.domain.entity.boxes.mapper

import com.elbevia.app.data.redwood.entity.cart.CartItem
import com.elbevia.app.domain.entity.boxes.BoxItem

class BoxItemMapper {

    companion object {
        fun mapToCartItem(boxItem: BoxItem) = CartItem(
            productSku = boxItem.product.sku,
            quantity = boxItem.quantity
        )
    }
}

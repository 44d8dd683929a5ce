/*
 * Pairs a cart item with boxes; reading either field before it is set throws.
 */
package com.elbevia.app.data.entity.boxes.response

class CartItemResponse {
    lateinit var boxes: List<BoxResponse>
    lateinit var cartItem: BoxItemResponse
}

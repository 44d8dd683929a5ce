/*
 * Groups boxes with their purchase and cart items; every list defaults to empty.
 */
package com.elbevia.app.data.entity.boxes.response

class BoxesResponse {
    var boxes: List<BoxResponse> = emptyList()
    var purchaseItems: List<BoxItemResponse> = emptyList()
    var cartItems: List<BoxItemResponse> = emptyList()
}

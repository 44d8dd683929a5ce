/*
 * Pairs a purchase item with boxes; reading either field before it is set throws.
 */
package com.elbevia.app.data.entity.boxes.response

class PurchaseItemResponse {
    lateinit var boxes: List<BoxResponse>
    lateinit var purchaseItem: BoxItemResponse
}

package com.elbevia.app.data.entity.boxes.response

/**
 * One cart or purchase item of a box response. boxId names the box it belongs to.
 */
class BoxItemResponse {
    lateinit var id: String
    var productId: Long = 0
    var quantity: Int = 0
    lateinit var boxId: String
}

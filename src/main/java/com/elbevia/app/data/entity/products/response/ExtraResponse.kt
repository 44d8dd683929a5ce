/*
 * Pairs a product id with a maximum quantity, which stays zero when unset.
 */
package com.elbevia.app.data.entity.products.response

class ExtraResponse {
    var productId: Long? = null
    var maximumQuantity = 0
}

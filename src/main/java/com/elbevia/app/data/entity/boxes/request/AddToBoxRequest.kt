/*
 * Holds the quantity, an optional product id and the fulfillment policy for adding to a box.
 */
package com.elbevia.app.data.entity.boxes.request

import com.elbevia.app.data.entity.boxes.FulfillmentPolicy

class AddToBoxRequest(
    var quantity: Int,
    var productId: Long?,
    var fulfillmentPolicy: FulfillmentPolicy
)

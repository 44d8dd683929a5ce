/*
 * Holds a purchase payload that pairs an id with a cart, built from a box and an optional order.
 */
package com.elbevia.app.analytics.halo.model.analyticspayload

import com.elbevia.app.analytics.halo.model.mapper.HaloPurchaseMapper
import com.elbevia.app.data.redwood.entity.order.Order
import com.elbevia.app.domain.entity.boxes.Box

data class HaloPurchase(
    var id: String,
    var cart: HaloCart
) {
    companion object {
        fun mapToHaloPurchase(box: Box, order: Order?, walletBalance: Float): HaloPurchase {
            val cart = HaloPurchaseMapper.mapToHaloCart(box, order, walletBalance)

            // Uses the order's id when an order is given, otherwise the box's id.
            return HaloPurchase(order?.id ?: box.id, cart)
        }
    }
}

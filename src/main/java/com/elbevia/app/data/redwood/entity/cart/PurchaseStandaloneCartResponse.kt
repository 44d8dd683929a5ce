/*
 * Result of a standalone cart purchase; the order may be null.
 */
package com.elbevia.app.data.redwood.entity.cart

import com.elbevia.app.data.redwood.entity.order.Order

data class PurchaseStandaloneCartResponse(
    val order: Order?
)

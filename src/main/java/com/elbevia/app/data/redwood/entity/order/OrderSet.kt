/*
 * Holds a batch of orders with an optional id and meta.
 */
package com.elbevia.app.data.redwood.entity.order

data class OrderSet(
    private val id: String?,
    private val meta: Any?,
    val orders: List<Order>
)

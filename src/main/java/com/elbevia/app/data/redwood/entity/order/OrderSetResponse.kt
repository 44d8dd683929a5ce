/*
 * Top-level response wrapper; orderSet is null when that field is absent.
 */
package com.elbevia.app.data.redwood.entity.order

data class OrderSetResponse(
    val orderSet: OrderSet?
)

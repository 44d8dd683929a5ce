/*
 * Plan entry for one product: SKU, quantity and optional snooze time.
 */
package com.elbevia.app.domain.entity.redwood

import org.joda.time.DateTime

data class PlanInfoItem(
        val id: String?,
        val productSku: String,
        val quantity: Int,
        val snoozeUntil: DateTime?
)

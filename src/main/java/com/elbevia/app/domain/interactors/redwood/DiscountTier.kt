/*
 * One discount rate with its inclusive item-count range, open-ended by default.
 */
package com.elbevia.app.domain.interactors.redwood

data class DiscountTier(
    val discountPercentage: Float,
    val minAmount: Int,
    val maxAmount: Int = Int.MAX_VALUE
)

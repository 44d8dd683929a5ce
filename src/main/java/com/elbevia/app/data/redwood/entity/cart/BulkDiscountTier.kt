/*
 * Pairs a remaining quantity with the discount percentage for that tier.
 */
package com.elbevia.app.data.redwood.entity.cart

data class BulkDiscountTier(val remainingQuantity: Int, val discountPercentage: Float)

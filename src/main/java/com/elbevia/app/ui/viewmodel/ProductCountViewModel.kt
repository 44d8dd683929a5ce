/*
 * Holds a product count with its allowed bounds, product type and plan status, and gives it value
 * equality, hashing and a string form.
 */
package com.elbevia.app.ui.viewmodel

import com.elbevia.app.data.entity.products.ProductType

class ProductCountViewModel(
    var count: Int,
    val minValue: Int,
    val maxValue: Int,
    val type: ProductType,
    val isPlanUser: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ProductCountViewModel) return false
        return this.count == other.count
                && this.minValue == other.minValue
                && this.maxValue == other.maxValue
                && this.type == other.type
                && this.isPlanUser == other.isPlanUser
    }

    override fun hashCode(): Int {
        // Nests the multiply-by-31 scheme over the same five fields that equals uses. Because
        // count is var, updating it changes the hash of an already stored instance.
        return 31 * (31 * (31 * (31 * count + minValue) + maxValue) + type.hashCode()) + (if (isPlanUser) 1 else 0)
    }

    override fun toString(): String {
        return "ProductCountViewModel(count=$count, minValue=$minValue, maxValue=$maxValue, type=$type, isPlanUser=$isPlanUser)"
    }
}

/*
 * Parcelable promotion record whose numbers live in a loosely typed meta map. Each accessor reads
 * one key and returns zero when the key is missing or its value is not a Double, so integer values
 * in meta read as zero.
 */
package com.elbevia.app.data.redwood.entity.cart

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.android.parcel.RawValue

@Parcelize
data class Discount(private val promoId: String, val promoName: String, val meta: @RawValue Map<String, Any?> = emptyMap()) :
    Parcelable {
    fun discountPercentage(): Int {
        val value = (meta["discount_percentage"] as? Double)?.toFloat() ?: 0f
        // Scales by 100 and truncates toward zero, so 0.159 gives 15.
        return (value * 100).toInt()
    }

    fun discountAmount() = (meta["discount_amount"] as? Double)?.toFloat() ?: 0f

    fun discountWithTax() = (meta["discount_amount_with_sales_tax"] as? Double)?.toFloat() ?: 0f

    fun fullSizeTiersToUnlock(): List<BulkDiscountTier> {
        val value = meta["full_size_tiers_to_unlock"]
        return if (value == null) {
            emptyList()
        } else {
            val list = value as? List<*> ?: return emptyList()
            // Entries that are not maps are skipped
            list.filterIsInstance<Map<*, *>>().map { map -> BulkDiscountTier((map["remaining_quantity"] as? Double)?.toInt() ?: 0, (map["discount_percentage"] as? Double)?.toFloat() ?: 0f) }
        }
    }

    companion object
}

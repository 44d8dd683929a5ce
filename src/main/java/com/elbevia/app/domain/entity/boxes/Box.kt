/*
 * Models one box from its Wallet totals, item list and shipping dates. From these it works out
 * item counts, days until shipping and the tiered discount.
 */
package com.elbevia.app.domain.entity.boxes

import com.elbevia.app.data.entity.boxes.BoxEntity
import com.elbevia.app.data.redwood.entity.cart.BulkDiscountTier
import com.elbevia.app.domain.entity.Wallet
import com.elbevia.app.utils.DateUtils

import org.joda.time.DateTime
import org.joda.time.Days

class Box(
    val id: String,
    val type: BoxEntity.BoxType,
    val wallet: Wallet,
    val trackingUrl: String? = null,
    private val couponId: String? = null,
    val shippedAt: DateTime? = null,
    val deliveredAt: DateTime? = null,
    val nextShipDate: DateTime? = null,
    val items: MutableList<BoxItem> = ArrayList(),
    val orderedAt: DateTime? = null,
    val processing: Boolean = (type === BoxEntity.BoxType.PROCESSING),
    private val razorPlanSwitch: Boolean = false,
    val bulkDiscountTiers: List<BulkDiscountTier> = emptyList()
) {
    /**
     * Sums item quantities, so quantities 2 and 3 give 5. The empty check is needed because reduce
     * throws on an empty list.
     */
    fun itemsCount(): Int {
        return if (items.isNotEmpty()) items.map { it.quantity }.reduce { acc, quantity -> acc + quantity }
        else 0
    }

    val isEmpty: Boolean get() = items.isEmpty()

    /**
     * Both dates are cut to the start of the day, so only whole calendar days count. A null
     * nextShipDate gives 0, and a past date gives a negative number.
     */
    fun daysToBox(): Int {
        val now: DateTime = DateTime().withTimeAtStartOfDay()
        val days: Days = Days.daysBetween(now, nextShipDate?.withTimeAtStartOfDay() ?: now)
        return days.days
    }

    fun shortDate(): String = DateUtils.getShortDate(nextShipDate)

    /**
     * Reads only the first item's discounts and returns the discount_percentage meta value of its
     * TieredPercentageBehavior discount. A missing item, discount or key gives null, and so does a
     * value that is not a Double.
     */
    fun getCurrentDiscountPercentage(): Float? {
        return items.firstOrNull()
            ?.discounts
            ?.firstOrNull { it.promoName == "TieredPercentageBehavior" }
            ?.meta
            ?.get("discount_percentage")
            ?.let { (it as? Double)?.toFloat() }
    }
}

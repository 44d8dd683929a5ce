/*
 * Scheduled cart that carries its PricedCart and exposes the bulk discount tiers and the current
 * tiered discount percentage.
 */
package com.elbevia.app.domain.entity.redwood

import com.elbevia.app.data.redwood.entity.cart.BulkDiscountTier
import com.elbevia.app.data.redwood.entity.cart.PricedCart
import com.elbevia.app.domain.entity.boxes.BoxItem

class PricedScheduledCart(
        id: String,
        items: List<BoxItem>,
        closedAt: String?,
        val cartPriceInfo: PricedCart
) : ScheduledCart(id,items,closedAt) {
    fun bulkDiscountTiers(): List<BulkDiscountTier> = cartPriceInfo.bulkDiscountTiers()

    // Reads the tiered discount percentage from the first item in the cart.
    fun getCurrentDiscountPercentage(): Float? {
        // Returns null if the cart is empty, if there is no matching discount, or if the value is
        // missing or not a Double. For example, 15.0 becomes 15.0f.
        return (items.firstOrNull()?.discounts?.firstOrNull { discount -> discount.promoName == "TieredPercentageBehavior" }?.meta?.get("discount_percentage") as? Double)?.toFloat()
    }
}

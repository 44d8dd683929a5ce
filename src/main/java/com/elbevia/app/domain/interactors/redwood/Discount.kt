/*
 * Holds a fixed table of three volume-discount tiers and turns them into view models for the box
 * preview. It can mark every tier as achieved, current or locked relative to a given discount, or
 * pick the single tier whose item-count range contains a given count.
 */
package com.elbevia.app.domain.interactors.redwood

import com.elbevia.app.dle.box_preview.DiscountViewModel
import com.elbevia.app.dle.box_preview.DiscountViewModel.DiscountStatus.ACHIEVED
import com.elbevia.app.dle.box_preview.DiscountViewModel.DiscountStatus.CURRENT
import com.elbevia.app.dle.box_preview.DiscountViewModel.DiscountStatus.LOCKED

object Discount {

    private val discounts = mutableListOf(
        DiscountTier(0.05F, 2, 3),
        DiscountTier(0.10F, 4, 5),
        DiscountTier(0.15F, 6)
    )

    fun getMarkedDiscounts(current: Float?): List<DiscountViewModel> {
        // Tiers below the current one count as achieved
        val currentIndex = discounts.indexOfFirst { it.discountPercentage == current }
        return discounts.mapIndexed { index, discountTier ->
            val discountStatus = when {
                discountTier.discountPercentage == current -> CURRENT
                index < currentIndex -> ACHIEVED
                else -> LOCKED
            }
            mapDiscount(discountTier, discountStatus)
        }
    }

    /**
     * The whole percent becomes a fraction before matching. For example, 10 becomes 0.1F, which
     * matches the second tier: the first is ACHIEVED and the third LOCKED.
     */
    fun getMarkedDiscounts(current: Int): List<DiscountViewModel> =
        getMarkedDiscounts(current / 100F)

    fun getDiscountByPercentage(discountPercentage: Float?) =
        discounts.firstOrNull { it.discountPercentage == discountPercentage }

    fun mapDiscount(
        discountTier: DiscountTier,
        discountStatus: DiscountViewModel.DiscountStatus
    ): DiscountViewModel {
        // The fraction is scaled to a whole percent and truncated, for example 0.15F to 15.
        return DiscountViewModel(
            (discountTier.discountPercentage * 100).toInt(),
            discountTier.minAmount,
            discountTier.maxAmount,
            discountStatus
        )
    }

    fun getDiscountByItemsCount(itemsCount: Int): DiscountViewModel? {
        return getDiscountTierByItemsCount(itemsCount)?.let {
            mapDiscount(it, ACHIEVED)
        }
    }

    private fun getDiscountTierByItemsCount(itemsCount: Int): DiscountTier? =
        discounts.firstOrNull {
            // Ranges are inclusive and checked in table order. A count of 1 matches nothing and
            // yields null, while 7 falls in the open-ended 15% tier.
            itemsCount in it.minAmount..it.maxAmount
        }
}

/*
 * Priced cart whose display values switch between tax-inclusive and tax-exclusive figures. The
 * tax-inclusive flag is read from the shop config once, when the object is built. Discounts are
 * split into one bulk tier discount, found by promo name, and coupons, which are summed.
 */
package com.elbevia.app.data.redwood.entity.cart

import com.elbevia.app.shop.DSCShop

data class PricedCart(
    private val discountAmount: Float = 0f,
    private val discountAmountWithSalesTax: Float = 0f,
    private val discounts: List<Discount> = emptyList(),
    private val effectiveSubtotal: Float = 0f,
    private val effectiveSubtotalWithSalesTax: Float = 0f,
    val effectiveTotal: Float = 0f,
    private val retailSubtotal: Float = 0f,
    private val retailSubtotalWithSalesTax: Float = 0f,
    val totalTax: Float = 0f,
    private val shippingAmount: Float = 0f,
    private val shippingTax: Float = 0f,
    private val shippingAmountWithShippingTax: Float = 0f,
    private val walletBalance: Float = 0f,
    val credits: Float = 0f,
    private val taxRateMeta: TaxRateMeta? = null
) {
    private val useTaxInclusivePricing: Boolean = DSCShop.shopConfig.useTaxInclusivePricing

    val displayShipping: Float
        get() = when (useTaxInclusivePricing) {
            true -> shippingAmountWithShippingTax
            false -> shippingAmount
        }

    val displayRetailSubtotal: Float
        get() = when (useTaxInclusivePricing) {
            true -> retailSubtotalWithSalesTax
            false -> retailSubtotal
        }

    /**
     * Reports a discount only when a tiered discount is present; coupons alone leave this at 0.
     */
    val displayDiscountAmount: Float
        get() = when (bulkTierDiscount() != null) {
            true -> when (useTaxInclusivePricing) {
                true -> discountAmountWithSalesTax
                false -> discountAmount
            }
            false -> 0f
        }

    val displayEffectiveSubtotal: Float
        get() = when (useTaxInclusivePricing) {
            true -> effectiveSubtotalWithSalesTax
            false -> effectiveSubtotal
        }

    /**
     * Adds credits back onto effectiveTotal, so a total of 40 with 10 in credits displays as 50,
     * while displayBalance stays at 40.
     */
    val displayTotal: Float
        get() = calculateTotalToDisplay()

    val displayBalance: Float
        get() = effectiveTotal

    val pstTax: Float
        get() = calculatePstTax()

    val hstGstTax: Float
        get() {
            // Throws NullPointerException when taxRateMeta is null, so read this only when rate
            // data was supplied.
            val taxRateMeta = taxRateMeta!!
            // Gives the part of totalTax that the country rate makes up within the collectable
            // rate.
            return (taxRateMeta.countryTaxRate / taxRateMeta.collectableTaxRate) * totalTax
        }

    private fun calculatePstTax(): Float {
        val taxRateMeta = taxRateMeta!!
        // The provincial share is the state rate minus the country rate, scaled against the
        // collectable rate in the same way as hstGstTax.
        val stateTaxPercentage = taxRateMeta.stateTaxRate - taxRateMeta.countryTaxRate
        return (stateTaxPercentage / taxRateMeta.collectableTaxRate) * totalTax
    }

    private fun calculateTotalToDisplay(): Float {
        return effectiveTotal + credits
    }

    private fun bulkTierDiscount(): Discount? {
        for (discount in this.discounts) {
            // Case-insensitive match; only the first matching discount is used.
            if (discount.promoName.equals("TieredPercentageBehavior", true)) return discount
        }
        return null
    }

    companion object

    fun bulkDiscountTiers(): List<BulkDiscountTier> {
        return bulkTierDiscount()?.fullSizeTiersToUnlock() ?: emptyList()
    }

    fun currentDiscountPercentage(): Float {
        // Returns the raw meta value, without the scaling by 100 done in
        // Discount.discountPercentage.
        return (bulkTierDiscount()?.meta?.get("discount_percentage") as? Double)?.toFloat() ?: 0f
    }

    fun calculateCouponAmount(): Float {
        // Every non-tiered discount counts as a coupon, so two coupons of 5 and 2.5 sum to 7.5.
        val coupons = discounts.filter { !it.promoName.equals("TieredPercentageBehavior", true) }
        return coupons.fold(0f) { acc, coupon ->
            acc + (
                    if (useTaxInclusivePricing) {
                        coupon.discountWithTax()
                    } else {
                        coupon.discountAmount()
                    }
                    )
        }
    }
}

/*
 * Models one order line whose displayed unit and retail prices switch between tax-inclusive and
 * plain amounts, following the shop's pricing flag.
 */
package com.elbevia.app.data.redwood.entity.order

import com.elbevia.app.shop.DSCShop

data class OrderItem(
    val id: String,
    val productSku: String,
    val quantity: Int,
    val unitPrice: Float,
    private val effectiveUnitPrice: Float,
    private val effectiveUnitPriceWithSalesTax: Float,
    private val effectiveRollupPrice: Float,
    private val effectiveRollupPriceWithSalesTax: Float,
    private val retailPrice: Float,
    private val retailPriceWithSalesTax: Float
) {
    /**
     * Reads the shop config on each call, so a change to the flag shows on the next access.
     */
    private fun useTaxInclusivePricing() = DSCShop.getShopConfig().useTaxInclusivePricing

    val displayEffectiveUnitPrice: Float
        get() = if (useTaxInclusivePricing()) {
            effectiveUnitPriceWithSalesTax
        } else {
            effectiveUnitPrice
        }

    val displayRetailPrice: Float
        get() = if (useTaxInclusivePricing()) {
            retailPriceWithSalesTax
        } else {
            retailPrice
        }
}

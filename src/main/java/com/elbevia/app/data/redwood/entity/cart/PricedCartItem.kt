/*
 * Holds one priced cart line: its SKU, quantity, discounts and three price pairs, each both
 * without and with sales tax, plus the retail tax amount. At construction the shop's tax-inclusive
 * flag is captured. The three display getters use it to pick the taxed or untaxed value of each
 * pair. Equality, hashing and toString cover every constructor value but leave out the captured
 * flag.
 */
package com.elbevia.app.data.redwood.entity.cart

import com.elbevia.app.shop.DSCShop

class PricedCartItem(
    val discounts: List<Discount>,
    private val effectiveRollupPrice: Float,
    private val effectiveRollupPriceWithSalesTax: Float,
    private val effectiveUnitPrice: Float,
    private val effectiveUnitPriceWithSalesTax: Float,
    val quantity: Int,
    private val retailPrice: Float,
    private val retailPriceWithSalesTax: Float,
    private val retailSalesTaxAmount: Float,
    val sku: String,
) {

    // Captured from the shop config when the item is created.
    private val useTaxInclusivePricing = DSCShop.shopConfig.useTaxInclusivePricing

    /**
     * When Gson builds an item it uses this constructor, so the shop-config initializer runs.
     * Fields missing from the JSON keep these defaults: no discounts, quantity 1, zero prices and
     * an empty SKU.
     */
    constructor() : this(
        discounts = listOf(),
        effectiveRollupPrice = 0f,
        effectiveRollupPriceWithSalesTax = 0f,
        effectiveUnitPrice = 0f,
        effectiveUnitPriceWithSalesTax = 0f,
        quantity = 1,
        retailPrice = 0f,
        retailPriceWithSalesTax = 0f,
        retailSalesTaxAmount = 0f,
        sku = "",
    )

    /**
     * With the flag false the untaxed retail price is shown; otherwise the taxed one. For example,
     * retailPrice 10.0 and retailPriceWithSalesTax 10.8 with the flag true give 10.8.
     */
    val displayRetailPrice get() = when (useTaxInclusivePricing) {
        false -> retailPrice
        else -> retailPriceWithSalesTax
    }

    /**
     * Same choice for the per-unit price after discounts, switched by the flag captured at
     * construction.
     */
    val displayEffectiveUnitPrice get() = when (useTaxInclusivePricing) {
        false -> effectiveUnitPrice
        else -> effectiveUnitPriceWithSalesTax
    }

    /**
     * Same choice for the line total after discounts, so a list of items shows all three prices on
     * one tax basis.
     */
    val displayEffectiveRollupPrice get() = when (useTaxInclusivePricing) {
        false -> effectiveRollupPrice
        else -> effectiveRollupPriceWithSalesTax
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PricedCartItem) return false
        // Floats are compared with compareTo, a total ordering, so NaN matches NaN and 0.0 differs
        // from -0.0, in line with Float.hashCode. The tax flag is not compared, so items built
        // under different shop settings can be equal.
        return discounts == other.discounts &&
            effectiveRollupPrice.compareTo(other.effectiveRollupPrice) == 0 &&
            effectiveRollupPriceWithSalesTax.compareTo(other.effectiveRollupPriceWithSalesTax) == 0 &&
            effectiveUnitPrice.compareTo(other.effectiveUnitPrice) == 0 &&
            effectiveUnitPriceWithSalesTax.compareTo(other.effectiveUnitPriceWithSalesTax) == 0 &&
            quantity == other.quantity &&
            retailPrice.compareTo(other.retailPrice) == 0 &&
            retailPriceWithSalesTax.compareTo(other.retailPriceWithSalesTax) == 0 &&
            retailSalesTaxAmount.compareTo(other.retailSalesTaxAmount) == 0 &&
            sku == other.sku
    }

    /**
     * Folds the fields in the same order as equals with multiplier 31, so equal items hash alike.
     */
    override fun hashCode(): Int {
        return run {
            var result = discounts.hashCode()
            result = 31 * result + effectiveRollupPrice.hashCode()
            result = 31 * result + effectiveRollupPriceWithSalesTax.hashCode()
            result = 31 * result + effectiveUnitPrice.hashCode()
            result = 31 * result + effectiveUnitPriceWithSalesTax.hashCode()
            // Quantity is an Int, so it is added directly rather than through hashCode().
            result = 31 * result + quantity
            result = 31 * result + retailPrice.hashCode()
            result = 31 * result + retailPriceWithSalesTax.hashCode()
            result = 31 * result + retailSalesTaxAmount.hashCode()
            31 * result + sku.hashCode()
        }
    }

    override fun toString(): String {
        return "PricedCartItem(discounts=$discounts, effectiveRollupPrice=$effectiveRollupPrice, effectiveRollupPriceWithSalesTax=$effectiveRollupPriceWithSalesTax, effectiveUnitPrice=$effectiveUnitPrice, effectiveUnitPriceWithSalesTax=$effectiveUnitPriceWithSalesTax, quantity=$quantity, retailPrice=$retailPrice, retailPriceWithSalesTax=$retailPriceWithSalesTax, retailSalesTaxAmount=$retailSalesTaxAmount, sku=$sku)"
    }
}

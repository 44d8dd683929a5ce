/*
 * Holds four tax rates for a cart, all zero when built through the no-arg constructor. Equality
 * compares each rate with compareTo, a total ordering, so NaN matches NaN and 0.0 differs from
 * -0.0. hashCode folds the same four rates in the same order with multiplier 31, so equal objects
 * hash alike. The postal-code rate is private but still counts in equals, hashCode and toString.
 */
package com.elbevia.app.data.redwood.entity.cart

class TaxRateMeta(
    val collectableTaxRate: Float,
    val stateTaxRate: Float,
    private val postalCodeTaxRate: Float,
    val countryTaxRate: Float,
) {
    constructor() : this(
        collectableTaxRate = 0f,
        stateTaxRate = 0f,
        postalCodeTaxRate = 0f,
        countryTaxRate = 0f,
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TaxRateMeta) return false
        return collectableTaxRate.compareTo(other.collectableTaxRate) == 0 &&
            stateTaxRate.compareTo(other.stateTaxRate) == 0 &&
            postalCodeTaxRate.compareTo(other.postalCodeTaxRate) == 0 &&
            countryTaxRate.compareTo(other.countryTaxRate) == 0
    }

    override fun hashCode(): Int {
        return run {
            var result = collectableTaxRate.hashCode()
            result = 31 * result + stateTaxRate.hashCode()
            result = 31 * result + postalCodeTaxRate.hashCode()
            31 * result + countryTaxRate.hashCode()
        }
    }

    override fun toString(): String {
        return "TaxRateMeta(collectableTaxRate=$collectableTaxRate, stateTaxRate=$stateTaxRate, postalCodeTaxRate=$postalCodeTaxRate, countryTaxRate=$countryTaxRate)"
    }
}

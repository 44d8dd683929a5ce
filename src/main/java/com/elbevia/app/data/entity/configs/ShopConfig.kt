/*
 * Holds one shop's shipping cost, free-shipping threshold and tax display and charging flags.
 */
package com.elbevia.app.data.entity.configs

class ShopConfig(
    var shippingCost: Float,
    var freeShippingThreshold: Float,
    var showTaxLineItem: Boolean,
    var useTaxInclusivePricing: Boolean,
    var taxChargedOnShipping: Boolean
)

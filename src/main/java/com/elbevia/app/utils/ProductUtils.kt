/*
 * Pricing helpers: a discount eligibility check based on product type, SKU and the start-set flag,
 * plus two-decimal price formatting.
 */
package com.elbevia.app.utils

import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.data.entity.products.ProductType

object ProductUtils {

    @JvmStatic
    fun isEligibleForDiscount(product: Product): Boolean {
        // Trial kits, samples, one specific SKU and start sets are excluded, and every other
        // product is eligible; types are compared by identity.
        return !(product.type === ProductType.TRIAL_KIT
                || product.type === ProductType.SAMPLE
                || product.sku == "DSC-JERKY-CURRENT"
                || product.isStartSet)
    }

    @JvmStatic
    fun formatPrice(price: Float): String {
        return String.format("%.2f", price)
    }

    @JvmStatic
    fun formatPriceDroppingZeroCents(price: Float): String {
        var formatted = formatPrice(price)
        val decimalIndex = formatted.indexOf('.')
        // For example, 12.0 formats as "12.00", whose cents are "00", so it becomes "12"; 12.5
        // stays "12.50".
        if (formatted.substring(decimalIndex + 1, formatted.length) == "00") {
            formatted = formatted.substring(0, decimalIndex)
        }
        return formatted
    }
}

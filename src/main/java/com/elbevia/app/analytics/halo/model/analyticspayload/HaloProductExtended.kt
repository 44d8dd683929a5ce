/*
 * Builds one analytics line per product from either a Product or a BoxItem. Prices come from a
 * matching PricedCartItem when a priced cart list is passed, and from the product's own prices
 * otherwise. The init block can then overwrite the effective prices from discounts, so the values
 * passed for those two fields act only as defaults.
 */
package com.elbevia.app.analytics.halo.model.analyticspayload

import com.elbevia.app.analytics.halo.model.mapper.HaloPurchaseMapper
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.data.redwood.entity.cart.PricedCartItem
import com.elbevia.app.domain.entity.boxes.BoxItem

data class HaloProductExtended(
        var sku: String,
        var name: String,
        var unitPrice: Float,
        var isBundle: Boolean,
        var brand: String?,
        var discounts: List<HaloDiscount>? = null,
        var bundledSkus: List<String>? = null,
        var effectiveUnitPrice: Float,
        var displayedRetailPrice: Float,
        var displayedEffectivePrice: Float
) {

    /**
     * Each discount with a calculatedTotal overwrites the result rather than adding to it, so only
     * the last such discount counts: unitPrice 10 with totals 2 then 3 gives 7, not 5. With null
     * or empty discounts, both prices stay as passed.
     */
    init {
        // A discount's calculated total replaces the effective and displayed effective price
        discounts?.forEach { it.calculatedTotal?.let {
            effectiveUnitPrice = unitPrice - it
            displayedEffectivePrice = effectiveUnitPrice
            }
        }
    }

    companion object {
        /**
         * Each price field takes the first PricedCartItem with the product's sku, and first throws
         * if a non-null list has no such sku. A null list falls back to originalPrice for retail
         * and price for effective. No discounts are set, so init keeps these prices.
         */
        fun map(product: Product, mapPricedCartItems: List<PricedCartItem>? = null): HaloProductExtended {
            return HaloProductExtended(
                    sku = product.sku,
                    name = product.name,
                    unitPrice = mapPricedCartItems?.first { it.sku == product.sku }?.displayRetailPrice ?: product.originalPrice,
                    isBundle = product.isBundle,
                    brand = product.brandSlug.ifBlank { product.slug },
                    bundledSkus = product.bundledProductsSkus + product.possibleInjectedBundledProductsSkus,
                    effectiveUnitPrice = mapPricedCartItems?.first { it.sku == product.sku }?.displayEffectiveUnitPrice ?: product.price,
                    displayedRetailPrice = mapPricedCartItems?.first { it.sku == product.sku }?.displayRetailPrice ?: product.originalPrice,
                    displayedEffectivePrice = mapPricedCartItems?.first { it.sku == product.sku }?.displayEffectiveUnitPrice ?: product.price
            )
        }

        /**
         * Unlike the Product overload, this lists only bundledProductsSkus and takes discounts
         * from the box item, so init may replace the looked-up effective prices.
         */
        fun map(boxItem: BoxItem, mapPricedCartItems: List<PricedCartItem>? = null): HaloProductExtended {
            val product = boxItem.product
            return HaloProductExtended(
                    sku = product.sku,
                    name = product.name,
                    unitPrice = mapPricedCartItems?.first { it.sku == product.sku }?.displayRetailPrice ?: product.originalPrice,
                    isBundle = product.isBundle,
                    brand = product.brandSlug.ifBlank { product.slug },
                    bundledSkus = product.bundledProductsSkus,
                    discounts = HaloPurchaseMapper.mapToHaloDiscount(boxItem),
                    effectiveUnitPrice = mapPricedCartItems?.first { it.sku == product.sku }?.displayEffectiveUnitPrice ?: product.price,
                    displayedRetailPrice = mapPricedCartItems?.first { it.sku == product.sku }?.displayRetailPrice ?: product.originalPrice,
                    displayedEffectivePrice = mapPricedCartItems?.first { it.sku == product.sku }?.displayEffectiveUnitPrice ?: product.price
            )
        }
    }
}

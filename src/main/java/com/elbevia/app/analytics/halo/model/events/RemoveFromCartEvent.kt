/*
 * Builds a HaloEvent tagged "removeFromCart" whose payload is a HaloProductItems list, from either
 * one box item or a list of products. The box item path maps the product's fields and the item's
 * discounts into a single HaloProductExtended and repeats it by quantity. The product list path
 * hands the mapping to HaloProductItemContainer.mapTo and then HaloProductItems.map.
 */
package com.elbevia.app.analytics.halo.model.events

import com.elbevia.app.analytics.halo.model.analyticspayload.HaloProductExtended
import com.elbevia.app.analytics.halo.model.analyticspayload.HaloProductItemContainer
import com.elbevia.app.analytics.halo.model.analyticspayload.HaloProductItems
import com.elbevia.app.analytics.halo.model.mapper.HaloPurchaseMapper
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.domain.entity.boxes.BoxItem

data class RemoveFromCartEvent(
    var data: HaloProductItems
) : HaloEvent("removeFromCart") {
    companion object {

        /**
         * Both effectiveUnitPrice and displayedEffectivePrice come from the box item, while
         * unitPrice and displayedRetailPrice both take the product's originalPrice; bundledSkus
         * joins the bundled SKUs with the possible injected bundled SKUs, in that order.
         */
        fun map(boxItem: BoxItem): RemoveFromCartEvent =
            with(boxItem.product) {
                val haloProductExtended = HaloProductExtended(
                    sku = sku,
                    name = name,
                    unitPrice = originalPrice,
                    isBundle = isBundle,
                    brand = brandSlug,
                    bundledSkus = bundledProductsSkus + possibleInjectedBundledProductsSkus,
                    discounts = HaloPurchaseMapper.mapToHaloDiscount(boxItem),
                    effectiveUnitPrice = boxItem.effectiveUnitPrice,
                    displayedEffectivePrice = boxItem.effectiveUnitPrice,
                    displayedRetailPrice = originalPrice
                )

                // One entry per unit removed
                val list = ArrayList<HaloProductExtended>()
                // The same HaloProductExtended instance is added on every pass, so a quantity of 3
                // gives three references to one object, and a quantity of zero or less gives an
                // empty list.
                for (i in 0 until boxItem.quantity) {
                    list.add(haloProductExtended)
                }

                val haloProductItems = HaloProductItems(items = list)
                RemoveFromCartEvent(data = haloProductItems)
            }

        /**
         * Converts the products to item containers first, then builds HaloProductItems from them
         * with null passed as the second argument.
         */
        fun map(products: List<Product>): RemoveFromCartEvent {
            val haloProductItems: HaloProductItems =
                HaloProductItems.map(HaloProductItemContainer.mapTo(products), null)
            return RemoveFromCartEvent(data = haloProductItems)
        }
    }
}

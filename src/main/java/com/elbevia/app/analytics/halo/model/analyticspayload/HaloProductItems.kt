/*
 * Turns item containers into a flat list of HaloProductExtended, with one entry per unit of
 * quantity, and wraps it for the analytics payload.
 */
package com.elbevia.app.analytics.halo.model.analyticspayload

import com.elbevia.app.data.redwood.entity.cart.PricedCartItem

data class HaloProductItems(
        var items: List<HaloProductExtended>
) {
    /**
     * Starts with a line break, then puts each item on its own line.
     */
    override fun toString(): String {
        return buildString {
            appendln()
            items.forEach {
                append(it)
                appendln()
            }
        }
    }

    companion object {
        fun map(products: List<HaloProductItemContainer>, mapPricedCartItems: List<PricedCartItem>? = null): HaloProductItems {
            return HaloProductItems(
                    mapToCartItems(products, mapPricedCartItems)
            )
        }

        private fun mapToCartItems(
                products: List<HaloProductItemContainer>,
                mapPricedCartItems: List<PricedCartItem>? = null
        ): List<HaloProductExtended> {
            val items = mutableListOf<HaloProductExtended>()
            products.forEach { product ->
                repeat(times = product.quantity) {
                    // boxItem wins when both are set, so its discounts apply. A container with
                    // neither adds nothing.
                    val mappable = when {
                        product.boxItem != null -> HaloProductExtended.map(
                                product.boxItem,
                                mapPricedCartItems
                        )
                        product.product != null -> HaloProductExtended.map(
                                product.product,
                                mapPricedCartItems
                        )
                        else -> null
                    }

                    mappable?.let(items::add)
                }
            }
            return items
        }
    }
}

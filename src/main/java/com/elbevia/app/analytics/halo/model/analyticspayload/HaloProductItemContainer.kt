package com.elbevia.app.analytics.halo.model.analyticspayload

import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.domain.entity.boxes.BoxItem

/**
 * The factories below always set exactly one of product or boxItem. Quantity sets how many copies
 * HaloProductItems emits.
 */
data class HaloProductItemContainer(
        val product: Product?,
        val boxItem: BoxItem?,
        val quantity: Int
        ) {

    companion object {
        // Maps the BoxItem model to an HaloProductItemContainer
        fun map(boxItems: List<BoxItem>): List<HaloProductItemContainer> {
            // Quantity is taken from each box item as is.
            return boxItems.map {
                HaloProductItemContainer(
                        product = null,
                        boxItem = it,
                        quantity = it.quantity
                )
            }
        }

        // Maps the BoxItem model to a single-item list of HaloProductItemContainer
        fun map(boxItem: BoxItem): List<HaloProductItemContainer> {
            return listOf(HaloProductItemContainer(
                    product = null,
                    boxItem = boxItem,
                    quantity = boxItem.quantity
            ))
        }

        // Maps the Product model to an HaloProductItemContainer
        fun mapTo(products: List<Product>): List<HaloProductItemContainer> {
            // Products with equal skus merge into one container that keeps the first product, in
            // order of first appearance. For example, [A, B, A] gives A with quantity 2 and B with
            // quantity 1.
            return products.groupBy { it.sku }.map { (_, v) ->
                HaloProductItemContainer(
                        product = v.first(),
                        boxItem = null,
                        quantity = v.size
                )
            }
        }

        // Maps the Product model to a single-item list of HaloProductItemContainer
        // with the quantity of 1
        fun map(product: Product): List<HaloProductItemContainer> {
            return listOf(HaloProductItemContainer(
                    product = product,
                    boxItem = null,
                    quantity = 1
            ))
        }

        // Maps the Product model to a single-item list of HaloProductItemContainer
        fun map(product: Product, quantity: Int): List<HaloProductItemContainer> {
            return listOf(HaloProductItemContainer(
                    product = product,
                    boxItem = null,
                    quantity = quantity
            ))
        }
    }
}

/*
 * Builds the analytics cart payload from a box, an optional placed order and a wallet balance.
 * mapToHaloCart combines one line item per order item or box item with a ledger of totals, and
 * both helpers take order data when an order is present and box data otherwise.
 * getHaloProductExtended describes a single product, and on its box path it attaches the discount
 * found by mapToHaloDiscount.
 */
package com.elbevia.app.analytics.halo.model.mapper

import com.elbevia.app.analytics.halo.model.analyticspayload.HaloCart
import com.elbevia.app.analytics.halo.model.analyticspayload.HaloDiscount
import com.elbevia.app.analytics.halo.model.analyticspayload.HaloLedger
import com.elbevia.app.analytics.halo.model.analyticspayload.HaloLineItems
import com.elbevia.app.analytics.halo.model.analyticspayload.HaloProductExtended
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.data.redwood.entity.order.Order
import com.elbevia.app.data.redwood.entity.order.OrderItem
import com.elbevia.app.domain.entity.boxes.Box
import com.elbevia.app.domain.entity.boxes.BoxItem

object HaloPurchaseMapper {
    fun mapToHaloCart(box: Box, orderState: Order?, walletBalance: Float): HaloCart {
        val haloLineItems = getHaloLineItems(box, orderState, walletBalance)
        val haloLedger = getHaloLedger(box, orderState, walletBalance)
        return HaloCart(haloLineItems, haloLedger)
    }

    private fun getHaloLineItems(
        boxState: Box,
        orderState: Order?,
        walletBalance: Float?
    ): List<HaloLineItems> {
        // walletBalance is never null from mapToHaloCart, so in practice only orderState picks the
        // branch.
        return if (orderState != null && walletBalance != null) {
            // Each order item is matched to the box item with the same product sku. first throws
            // NoSuchElementException if the box holds no such item, and when skus repeat the
            // earliest box item wins.
            orderState.orderItems.map { orderItem ->
                val product = boxState.items.first { it.product.sku == orderItem.productSku }
                val haloProductExtended =
                    getHaloProductExtended(product, orderItem, product.product, false)
                HaloLineItems(haloProductExtended, orderItem.quantity)
            }
        } else {
            boxState.items.map { boxItem ->
                val haloProductExtended = getHaloProductExtended(boxItem, null, null, true)
                HaloLineItems(haloProductExtended, boxItem.quantity)
            }
        }
    }

    fun getHaloProductExtended(
        boxItem: BoxItem,
        orderItem: OrderItem? = null,
        product: Product? = null,
        isBeforeOrder: Boolean = false
    ): HaloProductExtended {
        return if (orderItem == null || product == null) {
            val boxProduct = boxItem.product
            val brandSlug = boxProduct.brandSlug.ifBlank { boxProduct.slug }

            val itemPrice = when (isBeforeOrder) {
                true -> boxItem.price
                false -> boxProduct.originalPrice
            }
            // Before an order, the box item's own prices are used. After one, the product's
            // originalPrice becomes the item price and its price becomes the effective price, and
            // each value fills both its displayed and its raw field below.
            val effectiveUnitPrice = when (isBeforeOrder) {
                true -> boxItem.effectiveUnitPrice
                false -> boxProduct.price
            }

            HaloProductExtended(
                boxProduct.sku,
                boxProduct.name,
                itemPrice,
                boxProduct.isBundle,
                brandSlug,
                mapToHaloDiscount(boxItem),
                boxProduct.bundledProductsSkus + boxProduct.possibleInjectedBundledProductsSkus,
                displayedEffectivePrice = effectiveUnitPrice,
                displayedRetailPrice = itemPrice,
                effectiveUnitPrice = effectiveUnitPrice,
            )
        } else {
            // The order branch takes the sku and prices from the order item, and only the name,
            // bundle flag, slug and bundled skus from the product; discounts are passed as null
            // rather than an empty list.
            val brandSlug = product.brandSlug.ifBlank { product.slug }

            HaloProductExtended(
                orderItem.productSku,
                product.name,
                orderItem.unitPrice,
                product.isBundle,
                brandSlug,
                null,
                product.bundledProductsSkus + product.possibleInjectedBundledProductsSkus,
                displayedEffectivePrice = orderItem.displayEffectiveUnitPrice,
                displayedRetailPrice = orderItem.unitPrice,
                effectiveUnitPrice = orderItem.displayEffectiveUnitPrice
            )
        }
    }

    private fun getHaloLedger(
        boxState: Box,
        orderState: Order?,
        walletBalance: Float
    ): HaloLedger {
        // Subtotal fills both of the first two ledger slots.
        return if (orderState != null) {
            // walletBalance comes from the caller in both branches, and order values win over the
            // box wallet whenever an order exists.
            HaloLedger(orderState.subtotal, orderState.subtotal, orderState.tax, walletBalance, orderState.shipping)
        } else {
            val wallet = boxState.wallet
            HaloLedger(wallet.subtotal, wallet.subtotal, wallet.tax, walletBalance, wallet.shipping)
        }
    }

    fun mapToHaloDiscount(boxItem: BoxItem): List<HaloDiscount> {
        val discount = boxItem.discounts.firstOrNull { it.promoName == "TieredPercentageBehavior" }
        val discountPercentage = discount?.meta?.filter {
            it.key == "discount_percentage"
        }?.values?.map { (it as Double).toFloat() }
            ?.firstOrNull()
        val unitDiscountAmount = discount?.meta?.filter {
            it.key == "unit_discount_amount"
        }?.values?.map { (it as Double).toFloat() }
            ?.firstOrNull()

        // A discount is emitted only when the percentage is present. A missing
        // unit_discount_amount still yields a discount with a null amount, so the list holds zero
        // or one entry.
        return if (discount != null && discountPercentage != null) {
            listOf(
                HaloDiscount(
                    discountPercentage,
                    HaloDiscount.HaloDiscountType.PERCENTAGE.type,
                    discount.promoName,
                    unitDiscountAmount
                )
            )
        } else {
            emptyList()
        }
    }
}

/*
 * Computes the display price for one product and quantity from a priced cart, finding the cart
 * line by SKU.
 */
package com.elbevia.app.domain.interactors.redwood

import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.data.redwood.entity.cart.PricedCartResponse

import io.reactivex.rxjava3.functions.Function

class PricedItemPriceFunction(private val product: Product, private val quantity: Int) :
    Function<PricedCartResponse, Float> {

    override fun apply(t: PricedCartResponse): Float {
        val pricedItem = t.pricedCartItems.find { it.sku == product.sku }
        return when {
            // A SKU not found in the cart prices at zero.
            pricedItem == null -> 0F
            // A different quantity is repriced per unit, e.g. 3 × 2.50 = 7.50; an equal quantity
            // takes the rollup price.
            quantity != pricedItem.quantity -> quantity * pricedItem.displayEffectiveUnitPrice
            else -> pricedItem.displayEffectiveRollupPrice
        }
    }
}

/*
 * Overwrites the price of each matching product with the priced cart's effective unit price.
 */
package com.elbevia.app.domain.interactors.redwood

import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.data.redwood.entity.cart.PricedCartResponse
import io.reactivex.rxjava3.functions.Function

internal class PricedProductPriceUpdater(private val products: List<Product>) : Function<PricedCartResponse, List<Product>> {

    override fun apply(pricedCartResponse: PricedCartResponse): List<Product> {
        pricedCartResponse.pricedCartItems.forEach { pricedCartItem ->
            products.filter { it.sku == pricedCartItem.sku }.forEach {
                // The list is changed in place and returned as is, so unpriced SKUs keep their old
                // price and a repeated SKU keeps the last price.
                it.price = pricedCartItem.displayEffectiveUnitPrice
            }
        }
        return products
    }

}

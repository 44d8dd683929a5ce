/*
 * Sets the held product's price from a priced cart and returns that same instance.
 */
package com.elbevia.app.domain.interactors.redwood

import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.data.redwood.entity.cart.PricedCartResponse

import io.reactivex.rxjava3.functions.Function

class ProductPriceUpdater(private val product: Product) : Function<PricedCartResponse, Product> {
    override fun apply(t: PricedCartResponse): Product {
        // Each line overwrites the price, so the last line wins, and an empty cart changes
        // nothing.
        t.pricedCartItems.forEach { product.price = it.displayEffectiveUnitPrice }
        return product
    }
}

/*
 * Pairs one extended product with its quantity in the cart.
 */
package com.elbevia.app.analytics.halo.model.analyticspayload

data class HaloLineItems(var product: HaloProductExtended,
                         var quantity: Int
) {
}

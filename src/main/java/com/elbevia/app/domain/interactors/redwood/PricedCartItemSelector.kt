/*
 * Picks the first priced cart item out of a priced-cart response.
 */
package com.elbevia.app.domain.interactors.redwood

import com.elbevia.app.data.redwood.entity.cart.PricedCartItem
import com.elbevia.app.data.redwood.entity.cart.PricedCartResponse
import io.reactivex.rxjava3.functions.Function

internal object PricedCartItemSelector : Function<PricedCartResponse, PricedCartItem> {

    override fun apply(pricedCartResponse: PricedCartResponse): PricedCartItem {
        // An empty pricedCartItems list makes this throw IndexOutOfBoundsException, and items
        // after the first are ignored.
        return pricedCartResponse.pricedCartItems[0]
    }

}

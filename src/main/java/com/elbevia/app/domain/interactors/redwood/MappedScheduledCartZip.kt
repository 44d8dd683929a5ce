/*
 * Builds the list of scheduled cart lines by matching each priced cart item by SKU to the plan's
 * items and to the raw cart lines. Plan items with snoozeUntil set are ignored, so a snoozed SKU
 * falls through to its cart line. The new list is returned in a Triple alongside the response and
 * the cart.
 */
package com.elbevia.app.domain.interactors.redwood

import com.elbevia.app.data.redwood.entity.cart.Cart
import com.elbevia.app.data.redwood.entity.cart.CartItem
import com.elbevia.app.data.redwood.entity.cart.PricedCartItem
import com.elbevia.app.data.redwood.entity.cart.PricedCartResponse
import com.elbevia.app.data.redwood.entity.plan.Plan
import com.elbevia.app.domain.entity.boxes.BoxItemSource
import io.reactivex.rxjava3.functions.BiFunction

class MappedScheduledCartZip(
    private val plan: Plan
) : BiFunction<PricedCartResponse, Cart, Triple<PricedCartResponse, Cart, List<CartItem>>> {
    override fun apply(
        response: PricedCartResponse,
        cart: Cart
    ): Triple<PricedCartResponse, Cart, List<CartItem>> =
        mutableListOf<CartItem>().apply {
            response.pricedCartItems.forEach { pricedCartItem: PricedCartItem ->
                val planItem = plan.planItems.find {
                    // Only plan items that are not snoozed count, and find keeps the first match.
                    it.productSku == pricedCartItem.sku && it.snoozeUntil == null
                }
                val cartItem = cart.cartItems.find {
                    it.productSku == pricedCartItem.sku
                }
                when {
                    planItem != null -> {
                        val finalQuantity: Int = planItem.quantity
                        val finalSource: BoxItemSource = BoxItemSource.PLAN
                        // quantity above the plan's is listed separately as user-added
                        if (pricedCartItem.quantity - planItem.quantity > 0) {
                            // Example: a priced quantity of 5 with a plan quantity of 3 adds a
                            // USER line of 2 before a PLAN line of 3. A priced quantity of 3 or
                            // less adds only the PLAN line, still at the plan's quantity.
                            add(
                                CartItem(
                                    id = cartItem?.id,
                                    productSku = pricedCartItem.sku,
                                    quantity = pricedCartItem.quantity - planItem.quantity,
                                    source = BoxItemSource.USER
                                )
                            )
                        }
                        // The PLAN line carries the plan item's id, while the USER line above
                        // carries the cart line's id, which may be null.
                        add(
                            CartItem(
                                id = planItem.id,
                                productSku = pricedCartItem.sku,
                                quantity = finalQuantity,
                                source = finalSource
                            )
                        )
                    }
                    // Without a plan match the cart line object itself is reused and its source is
                    // set to USER, which also changes the Cart returned in the Triple.
                    cartItem != null -> add(
                        cartItem.apply {
                            this.source = BoxItemSource.USER
                        }
                    )
                }
            }
        }.let {
            Triple(
                first = response,
                second = cart,
                third = it
            )
        }
}

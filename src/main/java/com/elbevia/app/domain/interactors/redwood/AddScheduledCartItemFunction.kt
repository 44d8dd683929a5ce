/*
 * Adds a product to the scheduled cart by SKU. When a cart line with that SKU exists, its quantity
 * is raised. Otherwise a new line is added and the plan is reloaded, with that work passed through
 * checkForFreeHandleAndAdd.
 */
package com.elbevia.app.domain.interactors.redwood

import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.data.redwood.entity.cart.Cart
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class AddScheduledCartItemFunction(
    private val planUseCase: PlanUseCase,
    private val product: Product,
    private val quantity: Int,
    private val planId: String,
    private val cartId: String
) : Function<Cart, Single<*>> {

    override fun apply(cart: Cart): Single<*> {
        return cart.cartItems.firstOrNull { it.productSku == product.sku }?.let {
            // A matching line without an id cannot be updated, so the Single fails instead of
            // adding a second line.
            it.id?.let { id ->
                planUseCase.changeScheduledCartItemQuantity(
                    cartItemId = id,
                    quantity = it.quantity + quantity
                )
            } ?: Single.error(
                IllegalStateException(
                    "Existing scheduled cart item id is null, failed to change quantity"
                )
            )
        } ?: planUseCase.checkForFreeHandleAndAdd(
            planId,
            product,
            planUseCase.planDataStore.addScheduledCartItem(
                cartId = cartId,
                product = product,
                quantity = quantity
            ).flatMap {
                // The plan is fetched again so that the emitted value includes the added line.
                planUseCase.getPlan(
                    planId = planId
                )
            }
        )
    }
}

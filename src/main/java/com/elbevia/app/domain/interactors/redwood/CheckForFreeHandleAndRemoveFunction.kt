/*
 * Runs before a scheduled cart item is removed. It looks up the SKU of the line with itemId. If
 * SkuUtil classes that SKU as cartridges and the cart also holds the handle SKU derived from it,
 * it loads all orders. When that cartridge SKU appears in no order, it removes the handle line
 * first and then subscribes to removeItemObservable. In every other case removeItemObservable runs
 * alone, and the result is returned as a Maybe.
 */
package com.elbevia.app.domain.interactors.redwood

import com.elbevia.app.data.redwood.entity.cart.Cart
import com.elbevia.app.utils.SkuUtil
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class CheckForFreeHandleAndRemoveFunction<T>(
    private val planUseCase: PlanUseCase,
    private val itemId: String,
    private val removeItemObservable: Single<T>
) : Function<Cart, Maybe<T>> {

    override fun apply(
        cart: Cart
    ): Maybe<T> {
        val skuToRemove: String? = cart.cartItems.firstOrNull {
            it.id == itemId
        }?.productSku
        return if (SkuUtil.isCartridges(skuToRemove)) {
            if (cart.cartItems.map {
                it.productSku
            }.contains(
                SkuUtil.getFreeHandleForCartridges(skuToRemove!!)
            )) {
                // The order history is collected as one flat list of item SKUs so that a single
                // contains call answers whether the cartridge was ever ordered.
                planUseCase.orderDataStore.getOrders().map {
                    it.fold(
                        mutableListOf<String>()
                    ) { acc, order ->
                        acc.apply {
                            addAll(
                                order.orderItems.map { item ->
                                    item.productSku
                                }
                            )
                        }
                    }.contains(skuToRemove)
                }.flatMap {
                    // A cartridge SKU that was ordered before keeps its handle line in the cart.
                    if (!it) {
                        planUseCase.planDataStore.removeScheduledCartItem(
                            cartId = cart.id,
                            cartItemId = cart.cartItems.first {
                                it.productSku ==
                                    SkuUtil.getFreeHandleForCartridges(skuToRemove)
                            }.id!!
                        ).flatMap {
                            removeItemObservable
                        }
                    } else {
                        removeItemObservable
                    }
                }
            } else {
                removeItemObservable
            }
        } else {
            removeItemObservable
        }.toMaybe()
    }
}

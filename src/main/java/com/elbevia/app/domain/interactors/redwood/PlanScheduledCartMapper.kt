/*
 * Builds a PricedScheduledCart for a plan. It zips the priced response and the stored scheduled
 * cart for the plan's scheduledCartId through MappedScheduledCartZip, then fetches products by SKU
 * and attaches each box item's prices. Both requests must succeed for the zip to emit.
 */
package com.elbevia.app.domain.interactors.redwood

import com.elbevia.app.data.redwood.entity.plan.Plan
import com.elbevia.app.domain.entity.boxes.BoxItem
import com.elbevia.app.domain.entity.redwood.PricedScheduledCart
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class PlanScheduledCartMapper(
        private val planUseCase: PlanUseCase
) : Function<Plan, Single<PricedScheduledCart>> {

    override fun apply(plan: Plan): Single<PricedScheduledCart> {
        return planUseCase.planDataStore.priceScheduledCart(plan.scheduledCartId)
                .observeOn(AndroidSchedulers.mainThread())
                .zipWith(
                        planUseCase.planDataStore.getScheduledCart(plan.scheduledCartId),
                        MappedScheduledCartZip(plan)
                )
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { (pricedCartResponse, scheduledCart, boxItems) ->
                    planUseCase.productsDataStore.getProductsBySku(scheduledCart.cartItems.map { it.productSku }.toList())
                            .map { products ->
                                boxItems.map { boxItem ->
                                    val item = pricedCartResponse.pricedCartItems.firstOrNull { it.sku == boxItem.productSku }
                                    // A box item with no priced entry of the same SKU gets 0.0f
                                    // for all three prices and no discounts instead of failing,
                                    // but a SKU with no product makes first throw.
                                    BoxItem(boxItem.id ?: "",
                                            products.first { boxItem.productSku == it.sku },
                                            boxItem.quantity,
                                            boxItem.source,
                                            item?.displayRetailPrice ?: 0.0f,
                                            item?.displayEffectiveUnitPrice ?: 0.0f,
                                            item?.displayEffectiveRollupPrice ?: 0.0f,
                                            item?.discounts ?: emptyList())
                                }
                            }
                            .map {
                                // The !! throws when the response carries no pricedCart, which
                                // turns the result into an error.
                                PricedScheduledCart(scheduledCart.id, it, scheduledCart.closedAt, pricedCartResponse.pricedCart!!)
                            }
                }
    }
}

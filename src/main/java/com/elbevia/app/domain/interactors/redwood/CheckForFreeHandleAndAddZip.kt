/*
 * Zips the order list with the plan info into the pair that CheckForFreeHandleAndAddSelector
 * branches on. The second value is the scheduled cart id.
 */
package com.elbevia.app.domain.interactors.redwood

import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.data.redwood.entity.order.Order
import com.elbevia.app.domain.entity.redwood.PlanInfo
import io.reactivex.rxjava3.functions.BiFunction

class CheckForFreeHandleAndAddZip(
    private val product: Product
) : BiFunction<List<Order>, PlanInfo, Pair<Boolean, String>> {
    override fun apply(t: List<Order>, u: PlanInfo): Pair<Boolean, String> {
        // first: whether the product was already ordered or is already in the scheduled cart
        return Pair(
            first = t.fold(
                mutableListOf<String>()
            ) { acc, order ->
                acc.apply {
                    // The SKUs of all order items are flattened into one list before the
                    // membership check. With no orders the list is empty, and only the scheduled
                    // cart decides.
                    addAll(
                        order.orderItems.map {
                            it.productSku
                        }
                    )
                }
            }.contains(product.sku) || u.scheduledCart.items.map(
                CheckForFreeHandleAndAddSku
            ).contains(product.sku),
            second = u.scheduledCart.id
        )
    }
}

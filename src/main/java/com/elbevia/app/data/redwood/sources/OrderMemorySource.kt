/*
 * Caches one OrderSet in memory. Storing a set replaces any earlier one, and clear forgets it.
 */
package com.elbevia.app.data.redwood.sources

import com.elbevia.app.data.redwood.entity.order.OrderSet
import io.reactivex.rxjava3.core.Maybe

class OrderMemorySource {
    private var orderSet: OrderSet? = null

    fun storeOrderSet(orders: OrderSet) {
        orderSet = orders
    }

    fun orders(): Maybe<OrderSet> {
        // The field is read when orders() is called, not on subscription, so later stores don't
        // affect an already built Maybe.
        orderSet?.run {
            return Maybe.just(this)
        } ?: return Maybe.empty()
    }

    fun clear() {
        orderSet = null
    }
}

/*
 * Serves orders from an in-memory source first and falls back to the network, caching the fetched
 * order set. invalidate clears that cache and can refetch right away.
 */
package com.elbevia.app.data.redwood

import com.elbevia.app.data.redwood.entity.order.Order
import com.elbevia.app.data.redwood.sources.OrderMemorySource
import com.elbevia.app.data.redwood.sources.OrderNetworkSource
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class OrderDataStore(
    private val orderNetworkSource: OrderNetworkSource,
    private val orderMemorySource: OrderMemorySource
): OrderDataStoreContract {

    override fun getOrders(): Single<List<Order>> {
        // The whole order set is stored only on success, because doOnSuccess runs before
        // onErrorReturn; a network failure becomes an empty list that is never cached.
        val network = orderNetworkSource.orders()
            .doOnSuccess { orderMemorySource.storeOrderSet(it) }
            .map { it.orders }
            .onErrorReturn { emptyList() }
        val memory = orderMemorySource.orders()
            .map { it.orders }
            .switchIfEmpty(network)
        return memory
    }

    override fun invalidate(refresh: Boolean): Completable {
        // fromAction defers the clear until subscription. With refresh, getOrders runs only after
        // the clear has completed.
        val clear = Completable.fromAction { orderMemorySource.clear() }
        if (refresh) {
            return clear.andThen(getOrders().ignoreElement())
        }
        return clear
    }

}

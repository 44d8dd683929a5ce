/*
 * Contract for reading orders and clearing their cache; refresh defaults to false.
 */
package com.elbevia.app.data.redwood

import com.elbevia.app.data.redwood.entity.order.Order
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface OrderDataStoreContract {
    fun getOrders(): Single<List<Order>>

    fun invalidate(refresh: Boolean = false): Completable
}

/*
 * Fetches orders through the API as an RxJava 3 Single, keeping only the response's order set.
 */
package com.elbevia.app.data.redwood.sources

import com.elbevia.app.data.redwood.entity.order.OrderSet
import com.elbevia.app.data.redwood.network.RedwoodAPI
import com.elbevia.base.utils.toV3Single

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

open class OrderNetworkSource(
  private val api: RedwoodAPI
) {

  fun orders(): Single<OrderSet> {
    // subscribeOn moves the API subscription onto the IO scheduler.
    return api.orders().toV3Single()
        .subscribeOn(Schedulers.io())
        .map { it.orderSet }
  }
}

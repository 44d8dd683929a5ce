/*
 * Replaces any error with a Single that emits the constructor's product list, and drops the
 * Throwable without logging it.
 */
package com.elbevia.app.domain.interactors.redwood

import com.elbevia.app.data.entity.products.Product
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal class ProductsSingleFallback(val products: List<Product>) : Function<Throwable, SingleSource<out List<Product>>> {

    /**
     * Returning Single is allowed here because Single implements SingleSource.
     */
    override fun apply(e: Throwable): Single<List<Product>> {
        return Single.just(products)
    }
}

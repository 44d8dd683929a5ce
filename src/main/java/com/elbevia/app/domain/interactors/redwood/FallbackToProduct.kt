/*
 * Recovers a failed Single by dropping the error and emitting the product given at construction,
 * suited to onErrorResumeNext.
 */
package com.elbevia.app.domain.interactors.redwood

import com.elbevia.app.data.entity.products.Product

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

class FallbackToProduct(private val product: Product) : Function<Throwable, SingleSource<out Product>> {
    override fun apply(t: Throwable): Single<Product> = Single.just(product)
}

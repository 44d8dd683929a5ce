/*
 * Turns any error into the list given at construction after logging a warning, so the stream ends
 * with unchanged products.
 */
package com.elbevia.app.domain.interactors.redwood

import com.elbevia.app.data.entity.products.Product
import io.reactivex.rxjava3.functions.Function
import timber.log.Timber

internal class ProductsFallbackOnError(private val products: List<Product>) : Function<Throwable, List<Product>> {
    override fun apply(e: Throwable): List<Product> {
        Timber.w(e, "error getting plan, return original product list")
        return products
    }
}

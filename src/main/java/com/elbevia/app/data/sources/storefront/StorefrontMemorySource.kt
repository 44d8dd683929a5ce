/*
 * Keeps storefront pages in an unsynchronized mutable list. Pages are found by identifier, and a
 * lookup yields a Single that either succeeds with the first match or errors.
 */
package com.elbevia.app.data.sources.storefront

import com.elbevia.app.data.entity.storefront.StorefrontPage
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.util.NoSuchElementException

class StorefrontMemorySource {
    private val storefrontPages = mutableListOf<StorefrontPage>()

    /**
     * Pages are appended, so storing twice without clearing keeps duplicates, and lookups return
     * the earliest copy.
     */
    fun storeStorefrontPages(pages: List<StorefrontPage>) {
        storefrontPages.addAll(pages)
    }

    /**
     * The search runs when this method is called, not when the Single is subscribed.
     */
    fun getStorefrontPage(id: String): Single<StorefrontPage> =
            storefrontPages.firstOrNull {
                id == it.identifier
            }
                    ?.let {
                        Single.just(it)
                    }
                    ?: Single.error(NoSuchElementException("Storefront page not found, $id"))

    /**
     * Clearing is deferred until the Completable is subscribed.
     */
    open fun invalidate(): Completable =
            Completable.fromAction {
                storefrontPages.clear()
            }

    open fun isEmpty(): Boolean =
            storefrontPages.isEmpty()
}

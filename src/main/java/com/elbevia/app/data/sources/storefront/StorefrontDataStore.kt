/*
 * Serves storefront pages from an in-memory list that is filled with the full page set from the
 * network. The network is only called when the list is empty or on invalidate. Page lookups always
 * read from memory after any fill.
 */
package com.elbevia.app.data.sources.storefront

import com.elbevia.app.data.entity.storefront.StorefrontPage
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class StorefrontDataStore(private val networkSource: StorefrontNetworkSource) : StorefrontDataStoreContract {
    val memorySource = StorefrontMemorySource()

    /**
     * On a cold cache, all pages are fetched and stored before the id is looked up. An unknown id
     * fails with NoSuchElementException from the memory source.
     */
    override fun getStorefrontPage(id: String): Single<StorefrontPage> =
            if (memorySource.isEmpty()) {
                networkSource.allStoreFrontPages()
                        .flatMap {
                            storeIfEmpty(it)
                            memorySource.getStorefrontPage(id)
                        }
            } else {
                memorySource.getStorefrontPage(id)
            }

    /**
     * The refetch Single is built first but only subscribed after the clear completes, so
     * storeIfEmpty sees an empty list and refills it.
     */
    override fun invalidate(): Completable =
            networkSource.allStoreFrontPages()
                    .map { storeIfEmpty(it) }
                    .ignoreElement()
                    .let {
                        memorySource.invalidate().andThen(it)
                    }

    /**
     * Fetches can finish together on io threads; only the first to take the lock fills the cache.
     */
    private fun storeIfEmpty(pages: List<StorefrontPage>) =
            synchronized(memorySource) {
                if (memorySource.isEmpty()) {
                    memorySource.storeStorefrontPages(pages)
                }
            }
}

/*
 * Adds a storefront page lookup by id on top of the shared DataStoreContract.
 */
package com.elbevia.app.data.sources.storefront

import com.elbevia.app.data.entity.storefront.StorefrontPage
import com.elbevia.base.data.store.DataStoreContract
import io.reactivex.rxjava3.core.Single

interface StorefrontDataStoreContract : DataStoreContract {
    fun getStorefrontPage(id: String): Single<StorefrontPage>
}

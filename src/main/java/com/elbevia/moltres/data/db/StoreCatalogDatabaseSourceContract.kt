/*
 * Declares reads that return Maybe and synchronous saves for the cached store catalog and tag map;
 * invalidate comes from RealmDatabaseSource.
 */
package com.elbevia.moltres.data.db

import com.elbevia.base.data.source.RealmDatabaseSource
import com.elbevia.moltres.data.entity.store.StoreCatalog
import com.elbevia.moltres.data.entity.store.StoreCatalogResponse
import io.reactivex.rxjava3.core.Maybe

interface StoreCatalogDatabaseSourceContract : RealmDatabaseSource {

    fun getStoreCatalog(): Maybe<StoreCatalog>
    fun save(storeCatalog: StoreCatalogResponse)
    fun getStoreTagMap(): Maybe<Map<String, List<String>>>
    fun save(storeTagMap: Map<String, List<String>>)
}

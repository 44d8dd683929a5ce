/*
 * Declares single-value Rx reads of the store catalog for a given audience type and of the store
 * tag map.
 */
package com.elbevia.moltres.data.repository

import com.elbevia.base.data.repository.Repository
import com.elbevia.moltres.data.entity.store.StoreCatalog
import com.elbevia.moltres.data.entity.store.StoreCatalogAudienceType

import io.reactivex.rxjava3.core.Single

interface StoreCatalogRepositoryContract : Repository {

    fun getStoreCatalog(audienceType: StoreCatalogAudienceType): Single<StoreCatalog>

    /**
     * Values are lists that StoreCatalogUseCase filters as SKUs.
     */
    fun getStoreTagMap(): Single<Map<String, List<String>>>
}

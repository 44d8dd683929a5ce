/*
 * Declares the two cached DLE reads, brand module items and ordering entries, each delivered as a
 * Single.
 */
package com.elbevia.app.data

import com.elbevia.app.data.entity.dle.DLEBrandModuleItem
import com.elbevia.app.data.entity.dle.DLEOrdering

import io.reactivex.rxjava3.core.Single

interface DLEDataStoreContract {
    fun getBrandItems(): Single<List<DLEBrandModuleItem>>
    fun getOrdering(): Single<List<DLEOrdering>>
}

/*
 * Declares the Retrofit GET endpoints, returned as RxJava Singles, for the SKU-by-tag map and for
 * one audience type's store catalog.
 */
package com.elbevia.moltres.data.api

import com.elbevia.moltres.data.entity.store.StoreCatalogResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface StoreCatalogAPI {
    @GET("content/v1/store-tag-map")
    fun getStoreTagMap(): Single<Map<String, List<String>>>

    @GET("content/v1/store-catalogs/{audienceType}")
    fun getStoreCatalog(@Path("audienceType") audienceType: String): Single<StoreCatalogResponse>
}

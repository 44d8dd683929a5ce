/*
 * Fetches two static JSON files under the dle path, brand module items and ordering entries, and
 * parses each as a list.
 */
package com.elbevia.app.data.network

import com.elbevia.app.data.entity.dle.DLEBrandModuleItem
import com.elbevia.app.data.entity.dle.response.DLEOrderingResponse

import io.reactivex.Single

import retrofit2.http.GET

interface DLEStaticAPI {

    @GET("dle/brand_module_items.json")
    fun getBrandItems(): Single<List<DLEBrandModuleItem>>

    @GET("dle/ordering_v4.json")
    fun getOrdering(): Single<List<DLEOrderingResponse>>
}

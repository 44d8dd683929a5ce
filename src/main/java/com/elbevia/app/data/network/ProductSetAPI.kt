/*
 * Retrofit reads for product sets by set type and for collection sets by id. Both values are
 * placed into the path, and each call yields one response object.
 */
package com.elbevia.app.data.network

import com.elbevia.app.data.entity.products.response.ProductSetResponse
import com.elbevia.app.data.redwood.entity.full_service_checkout.CollectionSet

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path

interface ProductSetAPI {

    @GET("pim/v1/product_sets/{set_type}")
    fun getProductSets(@Path("set_type") setType: String): Single<ProductSetResponse>

    @GET("content/v1/collection-sets/{id}")
    fun getCollectionSets(@Path("id") id: String): Single<CollectionSet>
}

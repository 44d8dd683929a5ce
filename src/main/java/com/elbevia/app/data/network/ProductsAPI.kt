/*
 * Product lookups by sku or id. productBySku and productsBySku hit one path and differ only in
 * expecting either one wrapper or a list.
 */
package com.elbevia.app.data.network

import com.elbevia.app.data.entity.products.response.ProductResponseWrapper

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path

interface ProductsAPI {

    @GET("pim/v1/products/{sku}")
    fun productBySku(@Path("sku") sku: String): Single<ProductResponseWrapper>

    @GET("pim/v1/products/{sku}")
    fun productsBySku(@Path("sku") sku: String): Single<List<ProductResponseWrapper>>

    @GET("pim/v1/products/{id}")
    fun productById(@Path("id") id: Long): Single<ProductResponseWrapper>
}

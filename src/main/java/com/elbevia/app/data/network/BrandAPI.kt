/*
 * Retrofit reads for brands and for brand content pages.
 */
package com.elbevia.app.data.network

import com.elbevia.app.data.entity.products.BrandPage
import com.elbevia.app.data.entity.products.response.BrandResponseWrapper
import com.elbevia.app.data.entity.products.response.BrandsResponseWrapper

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path

interface BrandAPI {
    @GET("pim/v1/brands")
    fun getAllBrands(): Single<BrandsResponseWrapper>

    /**
     * The slug and id lookups share one path template, so the server sees only the value's text:
     * id 42 is sent as brands/42, the same form a slug would take.
     */
    @GET("pim/v1/brands/{slug}")
    fun getBrandBySlug(@Path("slug") slug: String): Single<BrandResponseWrapper>

    @GET("pim/v1/brands/{id}")
    fun getBrandById(@Path("id") id: Long): Single<BrandResponseWrapper>

    @GET("content/v1/pages/brand/{slug}")
    fun getBrandPage(@Path("slug") slug: String): Single<BrandPage>
}

/*
 * Retrofit service that fetches filters_config.json, resolved against the base URL, as one
 * BrandFiltersResponse.
 */
package com.elbevia.app.network.api

import com.elbevia.app.data.entity.products.response.BrandFiltersResponse

import io.reactivex.Single

import retrofit2.http.GET

interface FiltersAPI {

    @GET("filters_config.json")
    fun fetchFiltersConfig(): Single<BrandFiltersResponse>
}

package com.elbevia.app.data.network

import com.elbevia.app.data.entity.products.response.TrialKitFullSizeResponse

import io.reactivex.Single

import retrofit2.http.GET

interface DynamicProductsAPI {
    /**
     * Takes no parameters; the path alone selects the product set.
     */
    @GET("v9/dynamic_product_sets/trial_kit_history_full_size")
    fun getTrialKitFullProducts() : Single<TrialKitFullSizeResponse>
}

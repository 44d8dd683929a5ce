package com.elbevia.app.data.network

import com.elbevia.app.data.entity.products.response.TrialKitFullSizeResponse

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Headers

interface DynamicProductsAPI {
    /**
     * Takes no parameters; the path selects the product set, and the member's token (sent for the
     * Authentication-Required header) the trial kit history it is built from.
     */
    @GET("v9/dynamic_product_sets/trial_kit_history_full_size")
    @Headers("Authentication-Required: true")
    fun getTrialKitFullProducts() : Single<TrialKitFullSizeResponse>
}

/*
 * Retrofit declaration that fetches the product-removal question set as one response.
 */
package com.elbevia.app.box.selectremovalreason.network

import com.elbevia.app.like_dislike.api.ProductFeedbackResponse

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Headers

interface RemovalReasonAPI {

    /**
     * The Authentication-Required header is sent as a plain request header; Retrofit gives it no
     * meaning of its own.
     */
    @GET("v9/categories/questions?type=product_removal")
    @Headers("Authentication-Required: true")
    fun getRemovalReasons() : Single<ProductFeedbackResponse>
}

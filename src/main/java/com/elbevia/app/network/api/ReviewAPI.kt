/*
 * Retrofit service for product reviews and their statistics; each call takes free-form query
 * parameters.
 */
package com.elbevia.app.network.api

import com.elbevia.app.network.response.ProductReviewStatisticsResponse
import com.elbevia.app.network.response.ReviewsResponse

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.QueryMap

interface ReviewAPI {

    @GET("reviews.json")
    fun getReview(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Single<ReviewsResponse>

    @GET("statistics.json")
    fun getReviewStatistics(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Single<ProductReviewStatisticsResponse>
}

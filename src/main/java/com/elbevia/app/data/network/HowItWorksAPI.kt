/*
 * Fetches how-it-works content, placing the id string straight into the request path.
 */
package com.elbevia.app.data.network

import com.elbevia.app.data.entity.how_it_works.HowItWorksResponse

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path

interface HowItWorksAPI {
    @GET("face-web/how-it-works/v1/{id}")
    fun getHowItWorksContent(@Path("id") id: String): Single<HowItWorksResponse>
}

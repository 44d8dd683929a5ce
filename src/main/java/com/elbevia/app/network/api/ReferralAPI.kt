/*
 * Retrofit service that posts a referral request and emits the returned trackable link response as
 * a Single.
 */
package com.elbevia.app.network.api

import com.elbevia.app.network.request.ReferralRequest
import com.elbevia.app.network.response.TrackableLinkRespnse

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ReferralAPI {

    /**
     * Fixed headers are sent with each call, and the JSON content type describes how the
     * ReferralRequest body is encoded.
     */
    @Headers("Referer: https://acme.example",
        "Origin: https://acme.example",
        "User-Agent: Acme Mobile App",
        "Content-Type: application/json")
    @POST("site-YOUR_SITE_ID-host/customers")
    fun getTrackableLink(@Body request: ReferralRequest): Single<TrackableLinkRespnse>
}

/*
 * Retrofit endpoint that posts an event map as the body and returns a Completable.
 */
package com.elbevia.app.analytics.halo

import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST

interface HaloAPI {
    @POST("halo/v1/event")
    fun submitEvent(@Body body: Map<String, @JvmSuppressWildcards Any>): Completable
}

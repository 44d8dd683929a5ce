/*
 * Retrofit endpoint that fetches mobile bootstrap data as a single RxJava response.
 */
package com.elbevia.app.shop

import com.elbevia.app.shop.response.MobileBootstrapDataResponse
import io.reactivex.Single
import retrofit2.http.GET

interface BootstrapAPI {
    @GET("mobile/bootstrap-data/v1.2.json")
    fun getMobileBootstrapData(): Single<MobileBootstrapDataResponse>
}

/*
 * Increments the Android launch-failure counter with a GET that sends no body.
 */
package com.elbevia.app.data.network

import io.reactivex.Completable

import retrofit2.http.GET

interface StatsAPI {

    @GET("increment?metric=mobile.launch_failure.android")
    fun reportAppStartFailure(): Completable
}

/*
 * Retrofit GET of gifting_config.json, relative to the client's base URL, which emits one parsed
 * GiftDescription or an error.
 */
package com.elbevia.app.domain.network

import com.elbevia.app.domain.entity.gifting.GiftDescription

import io.reactivex.Single

import retrofit2.http.GET

interface GiftDescriptionAPI {

    @GET("gifting_config.json")
    fun getGiftDescription(): Single<GiftDescription>

}

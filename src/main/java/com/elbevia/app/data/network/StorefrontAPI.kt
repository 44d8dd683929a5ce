/*
 * Fetches every mobile storefront page as one list in a single call.
 */
package com.elbevia.app.data.network

import com.elbevia.app.data.entity.storefront.StorefrontPage

import io.reactivex.Single

import retrofit2.http.GET

interface StorefrontAPI {

    @GET("content/v1/pages/mobileStorefront/")
    fun allMobileStoreFrontPages(): Single<List<StorefrontPage>>
}

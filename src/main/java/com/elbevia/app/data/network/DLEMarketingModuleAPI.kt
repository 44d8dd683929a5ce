/*
 * Fetches the enabled marketing module items in one GET that takes no parameters.
 */
package com.elbevia.app.data.network

import com.elbevia.app.data.entity.dle.DLEMarketingModuleItem

import io.reactivex.Single

import retrofit2.http.GET

interface DLEMarketingModuleAPI {
    @GET("content/v1/modules/marketing/enabled")
    fun getMarketingModuleItems(): Single<List<DLEMarketingModuleItem>>
}

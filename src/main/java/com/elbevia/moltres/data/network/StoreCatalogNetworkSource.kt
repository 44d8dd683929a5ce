/*
 * Fetches the store catalog and the store tag map as RxJava 3 Singles subscribed on the IO
 * scheduler. Unlike the review source, it sets no observeOn, so results are delivered off the main
 * thread unless the caller adds one.
 */
package com.elbevia.moltres.data.network

import com.elbevia.base.utils.toV3Single
import com.elbevia.moltres.data.api.StoreCatalogAPI
import com.elbevia.moltres.data.entity.store.StoreCatalogAudienceType
import com.elbevia.moltres.data.entity.store.StoreCatalogResponse

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class StoreCatalogNetworkSource(private val api: StoreCatalogAPI) {

    /**
     * The audience is sent by its id string, for example NON_SUBSCRIBER as "non-subscriber".
     */
    fun getStoreCatalog(audienceType: StoreCatalogAudienceType): Single<StoreCatalogResponse> =
        api.getStoreCatalog(audienceType.id).toV3Single().subscribeOn(Schedulers.io())

    fun getStoreTagMap(): Single<Map<String, List<String>>> =
        api.getStoreTagMap().toV3Single().subscribeOn(Schedulers.io())

}

/*
 * Fetches every mobile storefront page in one API call and returns it as an RxJava 3 Single. The
 * call is subscribed on, and results are delivered on, the io scheduler.
 */
package com.elbevia.app.data.sources.storefront

import com.elbevia.app.data.entity.storefront.StorefrontPage
import com.elbevia.app.data.network.StorefrontAPI
import com.elbevia.base.utils.toV3Single
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class StorefrontNetworkSource(private val api: StorefrontAPI) {
    fun allStoreFrontPages(): Single<List<StorefrontPage>> = api.allMobileStoreFrontPages()
            .toV3Single()
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
}

/*
 * Fetches marketing module items from the marketing module API and converts the call to an RxJava
 * 3 Single, without caching or scheduling.
 */
package com.elbevia.app.data

import com.elbevia.app.data.entity.dle.DLEMarketingModuleItem
import com.elbevia.app.data.network.DLEMarketingModuleAPI
import com.elbevia.base.utils.toV3Single

import io.reactivex.rxjava3.core.Single

class MarketModuleNetworkSource constructor(
    private val api: DLEMarketingModuleAPI
) {

    fun getMarketingModule(): Single<List<DLEMarketingModuleItem>> {
        return api.getMarketingModuleItems()
            .toV3Single()
    }
}

/*
 * Exposes the marketing module cache as a reactive source. Setting modules clears the cache first,
 * so each call replaces the stored list, and a read wraps a copy taken when it is called.
 */
package com.elbevia.app.data

import com.elbevia.app.contentful.MarketingModuleCache
import com.elbevia.app.data.entity.dle.DLEMarketingModuleItem

import io.reactivex.rxjava3.core.Single

class MarketModuleMemorySource constructor(
    private val memorySource: MarketingModuleCache
) {
    fun getMarketingModule(): Single<List<DLEMarketingModuleItem>> {
        return Single.just(memorySource.getModules())
    }

    fun setMarketingModule(translations: List<DLEMarketingModuleItem>) {
        memorySource.clear()
        memorySource.setModules(translations)
    }
}

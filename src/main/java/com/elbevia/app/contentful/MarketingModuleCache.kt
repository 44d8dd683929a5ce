/*
 * Holds marketing module items in memory. setModules appends rather than replaces, so callers
 * clear first to avoid duplicates, and getModules returns a copy.
 */
package com.elbevia.app.contentful

import com.elbevia.app.data.entity.dle.DLEMarketingModuleItem

class MarketingModuleCache {
    private val marketingModule = mutableListOf<DLEMarketingModuleItem>()

    fun setModules(items: List<DLEMarketingModuleItem>) {
        marketingModule.addAll(items)
    }

    fun getModules(): ArrayList<DLEMarketingModuleItem> {
        return ArrayList(marketingModule)
    }

    fun clear() {
        marketingModule.clear()
    }

    companion object {
    }
}

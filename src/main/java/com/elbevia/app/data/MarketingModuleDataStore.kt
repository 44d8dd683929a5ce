package com.elbevia.app.data

import com.elbevia.app.data.entity.dle.DLEMarketingModuleItem
import io.reactivex.rxjava3.core.Single

/**
 * MarketingModuleDataStore is the [MarketingModuleDataStoreContract] implementation which delegates marketing module
 * related actions to local/remote data sources.
 *
 * @param memorySource The MarketingModuleDataStore memory store Backing this DataStore
 * @param networkSource The Network datastore backing this DataStore
 *
 * @constructor Creates an instance of MarketingModuleDataStore using the passed in injected [memorySource] and
 * [networkSource].
 */
class MarketingModuleDataStore(
        private val memorySource: MarketModuleMemorySource,
        private val networkSource: MarketModuleNetworkSource) : MarketingModuleDataStoreContract
{
    // Memory is tried first. The network is subscribed only if memory yields an empty list,
    // because firstOrError stops at the first non-empty list. If both are empty, the Single fails
    // with NoSuchElementException.
    override fun getMarketingModule(): Single<List<DLEMarketingModuleItem>> =
            Single.concat(
                    memorySource.getMarketingModule(),
                    networkSource.getMarketingModule()
                        .doOnSuccess{
                            // The network result is cached even when it is empty, so later calls
                            // still go to the network until a non-empty list arrives.
                            memorySource.setMarketingModule(it)
                        }
                )
            .filter { it.isNotEmpty() }
            .firstOrError()
}

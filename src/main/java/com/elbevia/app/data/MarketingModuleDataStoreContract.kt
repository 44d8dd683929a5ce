package com.elbevia.app.data

import com.elbevia.app.data.entity.dle.DLEMarketingModuleItem
import io.reactivex.rxjava3.core.Single

/**
 * MarketingModuleDataStoreContract defines a contract for fetching marketing data from some store/source.
 */
interface MarketingModuleDataStoreContract {
    /**
     * Retrieves the marketing module items for DLE
     *
     * @return [Single] containing a list of [List<DLEMarketingModuleItem>]
     */
    fun getMarketingModule(): Single<List<DLEMarketingModuleItem>>
}

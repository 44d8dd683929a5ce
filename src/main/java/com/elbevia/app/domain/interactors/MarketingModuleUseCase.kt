/*
 * Looks up one marketing module item by its group name from the data store's list.
 */
package com.elbevia.app.domain.interactors

import com.elbevia.app.data.MarketingModuleDataStoreContract
import com.elbevia.app.data.entity.dle.DLEMarketingModuleItem
import io.reactivex.rxjava3.core.Single

class MarketingModuleUseCase(
    private val  store: MarketingModuleDataStoreContract
) : MarketingModuleUseCaseContract {

    /**
     * first throws NoSuchElementException when no item's name equals group, so the Single fails.
     */
    override fun getMarketingModule(group: String): Single<DLEMarketingModuleItem> =
        store.getMarketingModule().map { it.first { item -> item.name == group } }
}

/*
 * Contract for fetching a single marketing module item selected by group name.
 */
package com.elbevia.app.domain.interactors

import com.elbevia.app.data.entity.dle.DLEMarketingModuleItem
import io.reactivex.rxjava3.core.Single

interface MarketingModuleUseCaseContract {

    fun getMarketingModule(group: String): Single<DLEMarketingModuleItem>
}

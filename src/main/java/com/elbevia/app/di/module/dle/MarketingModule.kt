/*
 * Wires marketing modules: a data store contract becomes a MarketingModuleUseCase returned as its
 * contract, which feeds a new MarketingModulePresenter. provideDeepLinkHandler needs no inputs and
 * builds a new DeepLinkHandler on each call.
 */
package com.elbevia.app.di.module.dle

import com.elbevia.app.data.MarketingModuleDataStoreContract
import com.elbevia.app.dle.billboard.MarketingModulePresenter
import com.elbevia.app.domain.interactors.MarketingModuleUseCase
import com.elbevia.app.domain.interactors.MarketingModuleUseCaseContract
import com.elbevia.app.service.DeepLinkHandler

class MarketingModule {

    fun provideMarketingModuleUseCase(source: MarketingModuleDataStoreContract)
            : MarketingModuleUseCaseContract {
        return MarketingModuleUseCase(source)
    }

    fun provideBillboardModulePresenter(marketingModuleUseCase: MarketingModuleUseCaseContract)
            : MarketingModulePresenter {
        return MarketingModulePresenter(marketingModuleUseCase)
    }

    fun provideDeepLinkHandler() = DeepLinkHandler()
}

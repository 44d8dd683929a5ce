/*
 * Builds an AdjustUseCase by wrapping the given AdjustDataStoreContract, returning a new instance
 * on each call.
 */
package com.elbevia.app.di.module

import com.elbevia.app.data.AdjustDataStoreContract
import com.elbevia.app.domain.interactors.analytics.AdjustUseCase

class AdjustModule {

    fun provides(adjustDataStoreContract: AdjustDataStoreContract): AdjustUseCase {
        return AdjustUseCase(adjustDataStoreContract)
    }
}

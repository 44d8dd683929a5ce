/*
 * Loads brand module items from the DLE data store and runs the emitted list through the shuffle
 * helper before passing it on.
 */
package com.elbevia.app.domain.interactors.dle

import com.elbevia.app.data.DLEDataStoreContract
import com.elbevia.app.data.entity.dle.DLEBrandModuleItem
import com.elbevia.app.utils.shuffle
import io.reactivex.rxjava3.core.Single

class BrandModuleUseCase(
    private val dleDataStore: DLEDataStoreContract
) {

    fun getBrandItem(): Single<List<DLEBrandModuleItem>> {
        return dleDataStore.getBrandItems().map {
            it.shuffle()
        }
    }
}

package com.elbevia.app.domain.interactors.boxes

import com.elbevia.app.data.UsersDataStoreContract
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.domain.interactors.products.ProductUseCase
import io.reactivex.rxjava3.core.Maybe

open class GetSelectedBladeUseCase constructor(
    private val dataStore: UsersDataStoreContract,
    private val productUseCase: ProductUseCase) {

    /**
     * Open so subclasses can supply a blade. This base version returns null.
     */
    open fun getSelectedBlade(): Product? {
        return null
    }

    /**
     * Completes empty, with no product.
     */
    fun getSelectedBladeMaybe(): Maybe<Product> {
        return Maybe.empty()
    }
}

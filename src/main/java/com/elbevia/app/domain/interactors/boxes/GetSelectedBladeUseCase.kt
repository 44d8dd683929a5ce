package com.elbevia.app.domain.interactors.boxes

import com.elbevia.app.data.UsersDataStoreContract
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.domain.interactors.products.ProductUseCase
import io.reactivex.rxjava3.core.Maybe

open class GetSelectedBladeUseCase constructor(
    private val dataStore: UsersDataStoreContract,
    private val productUseCase: ProductUseCase) {

    /**
     * Open so subclasses can supply a blade. This base version returns the subscription's product.
     */
    open fun getSelectedBlade(): Product? {
        return getSelectedBladeMaybe().blockingGet()
    }

    /**
     * The product of the user's subscription, without plan repricing; empty when there is none.
     */
    fun getSelectedBladeMaybe(): Maybe<Product> {
        return dataStore.getSubscription().flatMap { productUseCase.getProduct(it.productId, false) }.toMaybe().onErrorComplete()
    }
}

/*
 * Presenter for the product view: it inherits its behaviour from CurrentBoxCountChangedPresenter
 * and adds a product lookup through the data store.
 */
package com.elbevia.app.ui.presenters

import com.elbevia.app.data.ProductsDataStoreContract
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.domain.interactors.StarterSetUseCase
import com.elbevia.app.domain.interactors.boxes.CurrentBoxUseCase
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase
import com.elbevia.app.domain.interactors.redwood.StandaloneCartUseCase
import com.elbevia.app.presentation.boxes.presenters.CurrentBoxCountChangedPresenter
import com.elbevia.app.ui.views.ProductView

import io.reactivex.rxjava3.core.Maybe

class ProductPresenter(
    currentBoxUseCase: CurrentBoxUseCase,
    customerUseCase: CustomerUseCase,
    standaloneCartUseCase: StandaloneCartUseCase,
    starterSetUseCase: StarterSetUseCase,
    private val productsDataStore: ProductsDataStoreContract
) : CurrentBoxCountChangedPresenter<ProductView>(
    currentBoxUseCase,
    customerUseCase,
    standaloneCartUseCase,
    starterSetUseCase
) {
    /**
     * [productId]
     * Could be -1, therefore we should allow to use it on empty() result
     */
    fun getProductById(productId: Long): Maybe<Product> {
        // Only exactly -1 short-circuits without touching the data store; any other id, including
        // other negatives such as -2, goes to getProduct and its result is converted to a Maybe.
        if (productId == -1L)
            return Maybe.empty()
        else
            return productsDataStore.getProduct(productId).toMaybe()
    }
}

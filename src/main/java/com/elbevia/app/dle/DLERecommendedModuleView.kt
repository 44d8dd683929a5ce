package com.elbevia.app.dle

import io.reactivex.rxjava3.core.Observable

/**
 * View interface that contains methods for setting the recommended products.
 */
interface DLERecommendedModuleView : ModuleView {
    /**
     * Sets the recommended products.
     */
    fun setRecommendedProducts(products: List<DLERecommendedProductViewModel>)

    /**
     * Returns an Observable of product actions (e.g. "add to box", "switch blade").
     */
    fun getProductActionObservable(): Observable<DLERecommendedAdapter.RecommendedProductAction>
}

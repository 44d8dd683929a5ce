/*
 * Fetches the product stored under one fixed SKU directly from the products data store, with no
 * price recalculation.
 */
package com.elbevia.app.domain.interactors.products

import com.elbevia.app.data.ProductsDataStoreContract
import com.elbevia.app.data.entity.products.Product

import io.reactivex.rxjava3.core.Single

class TravelerUseCase(
    private val productsDataStore: ProductsDataStoreContract
) {
    fun getTravelerProduct(): Single<Product> = productsDataStore.getProductBySku("DSC-TRAV-CURRENT")
}

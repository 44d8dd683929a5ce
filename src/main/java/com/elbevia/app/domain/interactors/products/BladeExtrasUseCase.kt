/*
 * Looks up a blade's matching handle or current blade pack by mapping the blade's SKU to a fixed
 * accessory SKU, then fetching that product from the products data store.
 */
package com.elbevia.app.domain.interactors.products

import com.elbevia.app.data.ProductsDataStoreContract
import com.elbevia.app.data.entity.products.Product

import io.reactivex.rxjava3.core.Single

@Suppress("SpellCheckingInspection")
class BladeExtrasUseCase(
    private var productsDataStore: ProductsDataStoreContract,
    private var productUseCase: ProductUseCase,
) {
    /**
     * Any SKU other than the two listed resolves to the default handle SKU. For example, "M-4X-1"
     * fetches "MRZ-4H-2".
     */
    fun getHandleProduct(blade: Product): Single<Product> {
        return productsDataStore.getProductBySku(
            when (blade.sku) {
                "M-4X-1",
                -> "MRZ-4H-2"
                "M-EXEC-1",
                -> "MRZ-6H-2"

                else -> "MRZ-2H-3"
            }
        )
    }

    /**
     * Same SKU choice as getHandleProduct, but it targets the current blade pack. For example,
     * "M-EXEC-1" fetches "MRZ-6B-CURRENT" and any unlisted SKU fetches "MRZ-2B-CURRENT".
     */
    fun getBladePackProduct(blade: Product): Single<Product> {
        return productsDataStore.getProductBySku(
            when (blade.sku) {
                "M-4X-1",
                -> "MRZ-4B-CURRENT"
                "M-EXEC-1",
                -> "MRZ-6B-CURRENT"

                else -> "MRZ-2B-CURRENT"
            }
        )
    }
}

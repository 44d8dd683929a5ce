/*
 * Turns a Filter's SKU list into displayable products: it fetches them, keeps only active ones not
 * hidden on brand, and sorts them by natural ordering.
 */
package com.elbevia.app.domain.interactors.products

import com.elbevia.app.data.entity.products.Filter
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.data.entity.products.ProductStatus

import io.reactivex.rxjava3.core.Single

class FilterProductsUseCase(
    private val productUseCase: ProductUseCase
) {
    /**
     * A fetch error fails the Single. If nothing passes the filter, the result is an empty list.
     */
    fun filterProducts(filter: Filter): Single<List<Product>> {
        return productUseCase.getProductsBySku(filter.products)
            .flattenAsObservable { it }
            .filter { product -> product.status == ProductStatus.ACTIVE && !product.hiddenOnBrand }
            .sorted()
            .toList()
    }
}

/*
 * Actions that product modules delegate: opening a product's light screen with its origin, and
 * adding a product.
 */
package com.elbevia.app.dle

import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.ui.activities.ProductLightActivity

interface RecommendedProductRouter {

    fun openProductLightScreen(product: Product, startedFrom: ProductLightActivity.StartedFrom)

    fun onAddProduct(product: Product)
}

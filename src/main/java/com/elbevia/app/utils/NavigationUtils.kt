/*
 * Routes a product to its light page: products with isPartOfBlade open RazorLightActivity with
 * only the product id, and all others open ProductLightActivity with the id and the StartedFrom
 * source.
 */
package com.elbevia.app.utils

import android.content.Context
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.ui.activities.ProductLightActivity
import com.elbevia.app.ui.activities.RazorLightActivity

object NavigationUtils {

    @JvmStatic
    fun startLightPage(context: Context, product: Product, from: ProductLightActivity.StartedFrom) {
        if (product.isPartOfBlade) {
            RazorLightActivity.start(context, product.productId)
        } else {
            ProductLightActivity.start(context, product.productId, from)
        }
    }
}

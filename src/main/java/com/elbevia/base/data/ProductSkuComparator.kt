/*
 * Orders products by the position of their sku in a given list, so sorting follows that list's
 * order.
 */
package com.elbevia.base.data

import com.elbevia.app.data.entity.products.Product
import java.util.Comparator

class ProductSkuComparator(private val skuList: List<String>) : Comparator<Product> {
    override fun compare(prod1: Product?, prod2: Product?): Int {
        // A null product or a sku missing from the list gets -1, so it sorts before every listed
        // product.
        val prod1Pos = prod1?.run { skuList.indexOf(sku) } ?: -1
        val prod2Pos = prod2?.run { skuList.indexOf(sku) } ?: -1


        return if (prod1Pos > prod2Pos) {
            1
        } else if (prod1Pos < prod2Pos) {
            -1
        } else {
            0
        }
    }
}

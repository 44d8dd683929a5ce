/*
 * Describes a starter set by its SKU, name, price and list of Product entries.
 */
package com.elbevia.app.analytics.halo.model.analyticspayload

import com.elbevia.app.data.entity.products.Product

data class HaloStarterSet(
    var starterSetSku: String,
    var name: String,
    var products: List<Product>,
    var price: Float
)

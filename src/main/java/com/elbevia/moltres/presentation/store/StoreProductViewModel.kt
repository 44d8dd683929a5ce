/*
 * Pairs a product with its review statistics, which may be absent.
 */
package com.elbevia.moltres.presentation.store

import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.model.ReviewStatistics

data class StoreProductViewModel(
    val product: Product,
    val reviewStatistics: ReviewStatistics?
)

package com.elbevia.app.full_service_checkout

import android.net.Uri
import com.elbevia.app.data.entity.products.Product

/**
 * One selectable starter set row. isSelected defaults to false, so new rows start unselected.
 */
data class StarterSetViewModel(
    val starterSetSku: String,
    val name: String,
    val image: Uri,
    val products: List<Product>,
    val price: Float,
    val isSelected: Boolean = false
)

/*
 * Holds a product together with its rating and review count, both of which default to zero.
 */
package com.elbevia.app.ui.views.modal.bm2_add_flow.viewmodel

import com.elbevia.app.data.entity.products.Product

data class FavoriteProductVM(val product: Product, val productRating: Float = 0F,
                             val reviewsCount: Int = 0)

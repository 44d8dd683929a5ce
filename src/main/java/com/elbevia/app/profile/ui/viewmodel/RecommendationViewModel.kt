/*
 * Holds a recommended product with its rating, review count and explanation.
 */
package com.elbevia.app.profile.ui.viewmodel

import com.elbevia.app.data.entity.products.Product

data class RecommendationViewModel(val product: Product, val rating: Float, val numberOfReviews: Int, val explanation: String)

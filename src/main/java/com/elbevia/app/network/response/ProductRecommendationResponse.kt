/*
 * Wraps the list of recommended products, which starts empty rather than null.
 */
package com.elbevia.app.network.response

class ProductRecommendationResponse{
    var products: List<ProductRecommendation> = emptyList()
}

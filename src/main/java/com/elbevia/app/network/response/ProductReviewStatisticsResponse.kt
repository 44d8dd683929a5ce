/*
 * Top-level statistics response: a results list of wrapped per-product statistics.
 */
package com.elbevia.app.network.response

data class ProductReviewStatisticsResponse(
    var results: List<ProductReviewStatisticWrapper>
)

/*
 * Nests one product's statistics under a productStatistics key.
 */
package com.elbevia.app.network.response

data class ProductReviewStatisticWrapper(
    var productStatistics: ProductReviewStatistic
)

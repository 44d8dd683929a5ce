/*
 * Gson model that maps the JSON keys ProductId and ReviewStatistics onto a product's id and
 * statistics.
 */
package com.elbevia.app.network.response

import com.elbevia.app.model.ReviewStatistics
import com.google.gson.annotations.SerializedName

data class ProductReviewStatistic(
    @SerializedName("ProductId")
    var productId: String,
    @SerializedName("ReviewStatistics")
    var reviewStatistics: ReviewStatistics
)

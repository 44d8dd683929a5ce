package com.elbevia.app.profile.model.recommendations

import com.google.gson.annotations.SerializedName

/**
 * Recommendations for a customer.
 *
 * @param recommendations All Recommendations for a customer.
 */
data class Recommendations(
        @SerializedName("id")
        private val id: String?,
        @SerializedName("recommendations")
        val recommendations: List<Recommendation>?
)

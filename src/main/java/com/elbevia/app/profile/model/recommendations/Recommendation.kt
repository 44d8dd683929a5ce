package com.elbevia.app.profile.model.recommendations

import com.google.gson.annotations.SerializedName

/**
 * A product recommendation.
 *
 * @param displayText The response to display to the user.
 * @param recommendedProduct The recommendedProduct for the user.
 * @param requiredQuestionOptions The answers that led to the recommendation.
 */
data class Recommendation(
        @SerializedName("contentful_entry_id")
        private val contentfulEntryId: String?,
        @SerializedName("name")
        private val name: String?,
        @SerializedName("display_text")
        val displayText: String?,
        @SerializedName("id")
        private val id: String?,
        @SerializedName("shop_code")
        private val shopCode: String?,
        @SerializedName("recommended_product")
        val recommendedProduct: RecommendedProduct?,
        @SerializedName("required_question_options")
        val requiredQuestionOptions: List<RequiredQuestionOption>?
)

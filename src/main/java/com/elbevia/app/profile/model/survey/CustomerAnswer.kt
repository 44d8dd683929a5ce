package com.elbevia.app.profile.model.survey

import com.google.gson.annotations.SerializedName

/**
 * A customer's answer to a survey question.
 *
 * @param questionId ID of the question.
 * @param optionId ID of the selected option.
 * @param questionContentfulId Contentful ID of the question.
 * @param optionContentfulId Contentful ID of the selected option.
 */
data class CustomerAnswer(
        @SerializedName("question_id")
        private val questionId: Int?,
        @SerializedName("option_id")
        private val optionId: Int?,
        @SerializedName("question_contentful_id")
        val questionContentfulId: String,
        @SerializedName("option_contentful_id")
        val optionContentfulId: String
)

package com.elbevia.app.profile.model.survey

import com.google.gson.annotations.SerializedName

/**
 * A list of customer answers.
 *
 * @param customerAnswers The answers.
 * @param meta Optional metadata.
 */
data class CustomerAnswers(
        @SerializedName("customer_answers")
        val customerAnswers: List<CustomerAnswer>,
        @SerializedName("meta")
        private val meta: Meta? = null
)

/*
 * Pairs a recommendation with the answered required option it was chosen for; if that option is
 * not among the recommendation's own options, init logs an error but still creates the object.
 */
package com.elbevia.app.profile.domain.recommendations

import com.elbevia.app.profile.model.recommendations.Recommendation
import com.elbevia.app.profile.model.recommendations.RequiredQuestionOption
import timber.log.Timber

data class RecommendationSelectedOption(
    val recommendation: Recommendation,
    val requiredQuestionOption: RequiredQuestionOption,
) {
    init {
        if (recommendation.requiredQuestionOptions?.contains(requiredQuestionOption) != true) {
            Timber.e("RecommendationSelectedOption must contain only option presented in Recommendation")
        }
    }
}

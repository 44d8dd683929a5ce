/*
 * Loads the member profile survey and the customer's stored answers together, then hides questions
 * whose display dependency conflicts with options the customer already chose. getSurvey zips the
 * two data-store Singles, so it emits only once both succeed and fails if either fails.
 * addCustomerAnswers writes new answers to the same data store and reports only completion or
 * error.
 */
package com.elbevia.app.profile.domain.survey

import com.elbevia.app.data.sources.survey.SurveyDataStoreContract
import com.elbevia.app.profile.model.survey.CustomerAnswers
import com.elbevia.app.profile.model.survey.Question
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.Singles

class MemberProfileSurveyUseCase(
    private val surveyDataStoreContract: SurveyDataStoreContract
) {
    fun getSurvey(): Single<Pair<List<Question>, CustomerAnswers>> {
        return Singles.zip(
            surveyDataStoreContract.getMemberProfileSurvey(),
            surveyDataStoreContract.getCustomerAnswers()
        ) { survey, customerAnswers ->
            val selectedOptionsId = customerAnswers.customerAnswers.map {
                it.optionContentfulId
            }

            // Drop questions whose display dependency on a selected option isn't met
            val questions = survey.questions.orEmpty().filter { question ->
                question.displayDependency?.let {
                    // Example: a question that depends on option X is dropped under
                    // "skip_if_selected" when X was chosen, and under "only_if_selected" it is
                    // kept only when X was chosen. Any other conditional keeps the question, and
                    // so does having no dependency. A null questions list gives an empty result.
                    when (question.dependencyConditional) {
                        "skip_if_selected" -> !selectedOptionsId.contains(it.contentfulEntryId)
                        "only_if_selected" -> selectedOptionsId.contains(it.contentfulEntryId)
                        else -> true
                    }
                } ?: true
            }

            // The stored answers are passed on unchanged next to the filtered questions.
            Pair(questions, customerAnswers)
        }
    }

    /**
     * ignoreElement discards whatever value the store's Single emits, so callers see only success
     * or the error.
     */
    fun addCustomerAnswers(customerAnswers: CustomerAnswers): Completable =
        surveyDataStoreContract.addCustomerAnswers(customerAnswers).ignoreElement()
}

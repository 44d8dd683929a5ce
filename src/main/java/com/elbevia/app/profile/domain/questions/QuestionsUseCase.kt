/*
 * Reports how far the member is through the profile survey, each result as a Single. Two checks
 * read either the CMS survey or the stored groups, chosen by DSCShop.isCmsSurveyEnabled() on each
 * call. The other checks always read the CMS survey, whose first holds the questions and second
 * the customer answers, matched by contentful id.
 */
package com.elbevia.app.profile.domain.questions

import com.elbevia.app.profile.data.ProfileDataStoreContract
import com.elbevia.app.profile.domain.survey.MemberProfileSurveyUseCase
import com.elbevia.app.profile.model.Group
import com.elbevia.app.shop.DSCShop

import io.reactivex.rxjava3.core.Single

class QuestionsUseCase(
    private val profileDataStore: ProfileDataStoreContract,
    private val memberProfileSurveyUseCase: MemberProfileSurveyUseCase
) {
    fun checkAllQuestionsCompleted(): Single<Boolean> = when {
        // Extra or repeated answers don't matter here, and an empty question list yields true.
        DSCShop.isCmsSurveyEnabled() -> memberProfileSurveyUseCase.getSurvey().map { survey ->
            val questionIds = survey.first.map { it.contentfulEntryId }
            val answeredQuestionIds = survey.second.customerAnswers.map { it.questionContentfulId }
            answeredQuestionIds.containsAll(questionIds)
        }
        else -> profileDataStore.getAllGroups().map { groups -> groups.all(Group::finished) }
    }

    fun getFirstNotAnsweredQuestion(): Single<InitialGroup> = when {
        DSCShop.isCmsSurveyEnabled() -> memberProfileSurveyUseCase.getSurvey().map { survey ->
            val answeredQuestionIds = survey.second.customerAnswers.map { it.questionContentfulId }
            // Takes questions in list order; first throws NoSuchElementException once all are
            // answered, and each !! throws if that category or slug is null.
            val question = survey.first.first { !answeredQuestionIds.contains(it.contentfulEntryId) }
            InitialGroup(question.category!!.slug!!, question.slug!!)
        }
        else -> profileDataStore.getAllGroups().map { groups -> groups.sortedBy { it.id }.first { group -> group.questions.any { it.previouslySelectedOptions.isEmpty() } } }
            .map { group -> InitialGroup(group.slug, group.questions.first { it.previouslySelectedOptions.isEmpty() }.slug) }
    }

    fun didUserStartSurvey(): Single<Boolean> = memberProfileSurveyUseCase.getSurvey().map { survey ->
        survey.second.customerAnswers.isNotEmpty()
    }

    // Ready once every general question is answered and there are more answers than general questions.
    fun isUserReadyToSeeRecommendations(): Single<Boolean> = memberProfileSurveyUseCase.getSurvey().map { survey ->
        val isEveryGeneralQuestionAnswered = survey.first.filter { it.category?.slug == "general" }.map { it.contentfulEntryId }.let { generalQuestions ->
            survey.second.customerAnswers.filter { generalQuestions.contains(it.questionContentfulId) }.let {
                // Counts answers, not distinct questions: with 3 general questions, 2 matching
                // answers or 4 (one repeated) both give false.
                if (it.size < generalQuestions.size) false
                else generalQuestions.size == it.size
            }
        }

        // Needs at least one answer beyond the general count: 2 general questions with only 2
        // answers gives false.
        survey.second.customerAnswers.size > survey.first.filter { it.category?.slug == "general" }.size && isEveryGeneralQuestionAnswered
    }
}

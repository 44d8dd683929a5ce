/*
 * Combines the survey, recommendation and customer-answer sources behind SurveyDataStoreContract.
 * Only the survey is cached: reads check SurveyMemorySource first and fill it from
 * SurveyNetworkSource. Calling invalidate empties that cache, so the next read goes to the
 * network. Recommendations and answers pass straight through to their network sources on every
 * call.
 */
package com.elbevia.app.data.sources.survey

import com.elbevia.app.profile.model.recommendations.Recommendations
import com.elbevia.app.profile.model.survey.CustomerAnswers
import com.elbevia.app.profile.model.survey.Survey

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class SurveyDataStore(private val surveyNetworkSource: SurveyNetworkSource,
                      private val surveyMemorySource: SurveyMemorySource,
                      private val customerAnswersNetworkSource: CustomerAnswersNetworkSource) : SurveyDataStoreContract {
    override fun getMemberProfileRecommendations(): Single<Recommendations> {
        return surveyNetworkSource.getMemberProfileRecommendations()
    }

    override fun getCustomerAnswers(): Single<CustomerAnswers> {
        return customerAnswersNetworkSource.getCustomerAnswers()
    }

    override fun addCustomerAnswers(customerAnswers: CustomerAnswers): Single<Any> {
        return customerAnswersNetworkSource.addCustomerAnswers(customerAnswers)
    }

    // Serves the cached survey if present, otherwise loads it from the network and caches it.
    override fun getMemberProfileSurvey(): Single<Survey> {
        return surveyMemorySource.getMemberProfileSurvey()
            .switchIfEmpty(
                surveyNetworkSource.getMemberProfileSurvey()
                    .doOnSuccess { surveyMemorySource.setMemberProfileSurvey(survey = it) }
            )
    }

    override fun invalidate(): Completable {
        // The cache is cleared only when the returned Completable is subscribed, not when
        // invalidate is called.
        return Completable.fromCallable {
            surveyMemorySource.setMemberProfileSurvey(survey = null)
        }
    }
}

/*
 * Declares what callers may ask of the survey data layer: the member survey, recommendations,
 * reading and saving customer answers, and invalidate. SurveyDataStore implements it with an
 * in-memory survey cache.
 */
package com.elbevia.app.data.sources.survey

import com.elbevia.app.profile.model.recommendations.Recommendations
import com.elbevia.app.profile.model.survey.CustomerAnswers
import com.elbevia.app.profile.model.survey.Survey

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface SurveyDataStoreContract {
    fun getMemberProfileSurvey(): Single<Survey>

    fun getMemberProfileRecommendations(): Single<Recommendations>

    fun getCustomerAnswers(): Single<CustomerAnswers>

    fun addCustomerAnswers(customerAnswers: CustomerAnswers): Single<Any>

    fun invalidate(): Completable
}

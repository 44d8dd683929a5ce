/*
 * Fetches the member-profile survey and the member-profile recommendations. Both calls take no
 * arguments and are independent of each other, so either may be made first.
 */
package com.elbevia.app.data.network

import com.elbevia.app.profile.model.recommendations.Recommendations
import com.elbevia.app.profile.model.survey.Survey

import io.reactivex.Single

import retrofit2.http.GET

interface SurveyAPI {

    @GET("content/v1/surveys/member-profile")
    fun getMemberProfileSurvey(): Single<Survey>

    @GET("content/v1/recommendations/member-profile")
    fun getMemberProfileRecommendations() : Single<Recommendations>
}

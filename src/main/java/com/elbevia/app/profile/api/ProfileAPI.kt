/*
 * Declares the Retrofit endpoints for member-profile questions, recommendations and answer
 * submission. Each returns an RxJava 2 Single, which ProfileNetworkSource converts with
 * toV3Single.
 */
package com.elbevia.app.profile.api

import com.elbevia.app.data.entity.questions.AnswerRequest
import com.elbevia.app.data.entity.questions.AnswerResponse
import com.elbevia.app.profile.model.RecommendationsResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface ProfileAPI {
    @GET("v9/categories/questions?type=member_profile")
    @Headers("Authentication-Required: true")
    fun getQuestions(): Single<QuestionsResponse>

    @GET("v9/recommendations?type=member_profile")
    @Headers("Authentication-Required: true")
    fun getRecommendations(): Single<RecommendationsResponse>

    /**
     * The question id fills the {id} path segment, and the AnswerRequest is serialized as the
     * request body.
     */
    @POST("v9/questions/{id}/answer")
    @Headers("Authentication-Required: true")
    fun sendAnswer(@Path("id") id: Int, @Body request: AnswerRequest): Single<AnswerResponse>
}

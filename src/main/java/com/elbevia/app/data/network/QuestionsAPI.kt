/*
 * Fetches category questions filtered by the type query value, with the Authentication-Required
 * header; for example, type "x" requests v9/categories/questions?type=x.
 */
package com.elbevia.app.data.network

import com.elbevia.app.data.entity.questions.QuestionsResponse

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface QuestionsAPI {

    @GET("v9/categories/questions")
    @Headers("Authentication-Required: true")
    fun questions(@Query("type") type: String): Single<QuestionsResponse>
}

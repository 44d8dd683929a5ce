/*
 * Reads and adds the member's survey answers, and both calls carry the Authentication-Required
 * header. The add call's reply is typed Any, so no reply shape is fixed here.
 */
package com.elbevia.app.data.network

import com.elbevia.app.profile.model.survey.CustomerAnswers

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface CustomerAnswerAPI {
    @GET("v9/customer_answers")
    @Headers("Authentication-Required: true")
    fun getCustomerAnswers(): Single<CustomerAnswers>

    @POST("v9/customer_answers/add_customer_answers")
    @Headers("Authentication-Required: true")
    fun addCustomerAnswers(@Body newAnswers: CustomerAnswers): Single<Any>
}

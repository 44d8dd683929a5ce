/*
 * Retrofit calls that change, pause and resume a subscription, each putting the subscription id
 * into the path and sending the same ChangeSubscriptionRequest body. Change and resume only signal
 * completion, while pause emits the user's full info entity. Unlike the gift and PayPal calls,
 * none of these adds the Authentication-Required header.
 */
package com.elbevia.app.domain.network.users

import com.elbevia.app.data.entity.users.response.ResponseUserFullInfoEntity
import com.elbevia.app.domain.entity.subscription.request.ChangeSubscriptionRequest

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface SubscriptionAPI {

    @PUT("v9/subscriptions/{id}")
    fun changeSubscription(@Path("id") subscriptionId: String, @Body changeSubscriptionRequest: ChangeSubscriptionRequest): Completable

    @POST("v9/subscriptions/{id}/pause")
    fun pauseSubscription(@Path("id") subscriptionId: String, @Body changeSubscriptionRequest: ChangeSubscriptionRequest): Single<ResponseUserFullInfoEntity>

    @POST("v9/subscriptions/{id}/resume")
    fun resumeSubscription(@Path("id") subscriptionId: String, @Body changeSubscriptionRequest: ChangeSubscriptionRequest): Completable

}

/*
 * Retrofit endpoint that posts a gift-card redemption body to v9/gift_cards/redeem with an
 * Authentication-Required: true header, and emits the parsed user full info entity once or fails
 * with an error.
 */
package com.elbevia.app.domain.network

import com.elbevia.app.data.entity.users.response.ResponseUserFullInfoEntity
import com.elbevia.app.domain.entity.gifting.request.RequestRedeemGiftCard

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface GiftAPI {

    @Headers("Authentication-Required: true")
    @POST("v9/gift_cards/redeem")
    fun redeemGiftCard(@Body request: RequestRedeemGiftCard): Single<ResponseUserFullInfoEntity>

}

/*
 * Retrofit endpoint that posts a PayPal client-token request to red/v1/paypal/client_token with an
 * Authentication-Required: true header, and emits the parsed token response once or an error.
 */
package com.elbevia.app.domain.network

import com.elbevia.app.data.entity.users.request.RequestPayPalClientToken
import com.elbevia.app.data.entity.users.response.ResponsePayPalClientToken

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface PayPalAPI {

    @Headers("Authentication-Required: true")
    @POST("red/v1/paypal/client_token")
    fun getClientToken(@Body request: RequestPayPalClientToken): Single<ResponsePayPalClientToken>

}

/*
 * Retrofit calls for account creation, sign-in and password reset. The three sign-in calls post to
 * the same oauth/token/{name} path, so the name segment and the body type decide the flow. Each
 * sign-in call replies with a SignInResponse, while registration and reset complete without a
 * body.
 */
package com.elbevia.app.data.network

import com.elbevia.app.network.request.FbAuthRequest
import com.elbevia.app.network.request.GoogleAuthRequest
import com.elbevia.app.network.request.RegisterRequest
import com.elbevia.app.network.request.ResetPasswordRequest
import com.elbevia.app.network.request.SignInRequest
import com.elbevia.app.network.response.SignInResponse

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface AuthAPI {

    @POST("v9/users/register")
    fun registerWithEmail(@Body body: RegisterRequest): Completable

    @POST("oauth/token/{name}")
    fun signInWithFacebook(@Path("name") name: String, @Body body: FbAuthRequest): Single<SignInResponse>

    /**
     * Only the Google sign-in sends this fixed Referer header; the Facebook and email calls post
     * to the same path without it.
     */
    @Headers("Referer: http://www.storefront.example")
    @POST("oauth/token/{name}")
    fun signInWithGoogle(@Path("name") name: String, @Body body: GoogleAuthRequest): Single<SignInResponse>

    @POST("oauth/token/{name}")
    fun signInWithEmail(@Path("name") name: String, @Body body: SignInRequest): Single<SignInResponse>

    @POST("v9/users/forgot_password")
    fun resetPassword(@Body resetPasswordRequest: ResetPasswordRequest): Completable
}

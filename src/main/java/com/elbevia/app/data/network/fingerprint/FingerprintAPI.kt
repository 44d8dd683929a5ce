/*
 * Retrofit calls to the fingerprint auth service for email sign-in, registration, token refresh,
 * verified actions, credential updates and session logout. Sign-in, refresh and code validation
 * reply with a FingerprintAuthenticationResponse, while registration wraps one in a
 * FingerprintUserSessionResponse. Three calls share the verifiedAction path and differ only in
 * body type. The two credential updates carry the Mfa-Authentication-Required header instead of
 * Authentication-Required.
 */
package com.elbevia.app.data.network.fingerprint

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface FingerprintAPI {
    @POST("fingerprint/v1/auth/email")
    fun authenticateWithEmail(@Body request: EmailAuthenticationRequest): Single<FingerprintAuthenticationResponse>

    @POST("fingerprint/v1/users/register/email")
    fun registerWithEmail(@Body request: EmailRegistrationRequest): Single<FingerprintUserSessionResponse>

    @POST("fingerprint/v1/auth/refreshToken")
    fun refreshToken(@Body request: RefreshTokenRequest): Single<FingerprintAuthenticationResponse>

    @Headers("Authentication-Required: true")
    @POST("fingerprint/v1/auth/verifiedAction")
    fun requestMfaCode(@Body request: VerifiedActionRequest): Completable

    @Headers("Authentication-Required: true")
    @POST("fingerprint/v1/auth/verifiedAction")
    fun validateMfaCode(@Body request: ValidateActionRequest): Single<FingerprintAuthenticationResponse>

    /**
     * This overload of validateMfaCode is picked at compile time by its body type; both overloads
     * post to the same path with the same header.
     */
    @Headers("Authentication-Required: true")
    @POST("fingerprint/v1/auth/verifiedAction")
    fun validateMfaCode(@Body request: ValidateActionForNotLoggedInRequest): Single<FingerprintAuthenticationResponse>

    @Headers("Mfa-Authentication-Required: true")
    @PUT("fingerprint/v1/users/password")
    fun updatePassword(@Body request: UpdatePasswordRequest): Completable

    @Headers("Mfa-Authentication-Required: true")
    @PUT("fingerprint/v1/users/email")
    fun updateEmail(@Body request: UpdateEmailRequest): Completable

    @DELETE("fingerprint/v1/userSessions/{token}")
    fun logout(@Path("token") token: String): Completable
}

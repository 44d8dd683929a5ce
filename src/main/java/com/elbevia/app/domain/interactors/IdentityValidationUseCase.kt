/*
 * Drives the emailed multi-factor code flow against FingerprintAPI: requestCode asks for a code,
 * then one of the two validateCode overloads submits it and stores the returned MFA access token
 * and its expiry in ApplicationPreferences. The types pair up: usePassword true sends "password",
 * matching validateCode(code), while false sends "forgotPassword", matching validateCode(code,
 * identifier) for a user who is not logged in.
 */
package com.elbevia.app.domain.interactors

import com.elbevia.app.config.ApplicationPreferences
import com.elbevia.app.data.network.fingerprint.FingerprintAPI
import com.elbevia.app.data.network.fingerprint.ValidateActionForNotLoggedInRequest
import com.elbevia.app.data.network.fingerprint.ValidateActionRequest
import com.elbevia.app.data.network.fingerprint.VerifiedActionRequest
import com.elbevia.app.network.RetrofitException
import com.elbevia.app.network.RxErrorHandlingCallAdapterFactory
import com.elbevia.base.utils.toV3Completable
import com.elbevia.base.utils.toV3Single
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.net.HttpURLConnection
import timber.log.Timber

class IdentityValidationUseCase(
    private val fingerprintAPI: FingerprintAPI,
    val prefs: ApplicationPreferences
) {

    /**
     * The request is subscribed on the io scheduler, and errors are only logged here: doOnError
     * does not swallow them, so they still reach the subscriber.
     */
    fun requestCode(identifier: String?, usePassword: Boolean): Completable {
        return fingerprintAPI.requestMfaCode(
            VerifiedActionRequest(
            email = identifier,
            deliveryMethod = "email",
            verificationType = getVerificationType(usePassword)
            )).toV3Completable()
            .subscribeOn(Schedulers.io())
            .doOnError {
                // A 404 from the code request is passed to sendMessage as 401 unauthorized.
                if (it is RetrofitException && it.response?.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                    RxErrorHandlingCallAdapterFactory.sendMessage(HttpURLConnection.HTTP_UNAUTHORIZED)
                }
                Timber.e(it, "Error while requesting code")
            }
    }

    /**
     * Success always maps to true, and a failed call fails the Single instead of emitting false.
     * The token is saved before the expiry, and a null value makes !! throw inside doOnSuccess,
     * which fails the stream.
     */
    fun validateCode(code: String, identifier: String?) = fingerprintAPI.validateMfaCode(
        ValidateActionForNotLoggedInRequest(code, "forgotPassword", identifier)
    ).doOnSuccess { prefs.saveMfaAccessToken(it.accessToken!!) }
        .doOnSuccess { prefs.saveMfaAccessExpiresAt(it.accessExpiresAt!!) }
        .toV3Single()
        .map { true }
        .doOnError { Timber.e("Code validation failed") }

    /**
     * This overload sends no identifier and uses the "password" type, unlike the one above.
     */
    fun validateCode(code: String) = fingerprintAPI.validateMfaCode(
        ValidateActionRequest(code, "password")
    ).doOnSuccess { prefs.saveMfaAccessToken(it.accessToken!!) }
        .doOnSuccess { prefs.saveMfaAccessExpiresAt(it.accessExpiresAt!!) }
        .toV3Single()
        .map { true }
        .doOnError { Timber.e("Code validation failed") }

    private fun getVerificationType(usePassword: Boolean): String {
        return if (usePassword) "password" else "forgotPassword"
    }

    companion object
}

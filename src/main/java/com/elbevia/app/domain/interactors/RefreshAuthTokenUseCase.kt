/*
 * Refreshes the stored auth tokens when the access token nears expiry. checkAuthTokenExpiration
 * reads the auth info and uses the stored ISO-8601 expiry strings to decide whether to call the
 * refresh endpoint. On success it writes the new tokens and expiries back to the store, formatted
 * with the same formatter and keeping the previous loginType.
 */
package com.elbevia.app.domain.interactors

import com.elbevia.app.data.UsersDataStoreContract
import com.elbevia.app.data.network.fingerprint.FingerprintAPI
import com.elbevia.app.data.network.fingerprint.RefreshTokenRequest
import com.elbevia.app.network.RetrofitException
import com.elbevia.app.network.RxErrorHandlingCallAdapterFactory
import com.elbevia.app.utils.DateUtils
import com.elbevia.base.utils.toV3Single
import io.reactivex.rxjava3.core.Single
import java.net.HttpURLConnection
import java.text.DateFormat
import timber.log.Timber

class RefreshAuthTokenUseCase(
    private val userDataStore: UsersDataStoreContract,
    private val fingerprintAPI: FingerprintAPI
) {

    fun checkAuthTokenExpiration(): Single<Boolean> {
        val formatter: DateFormat = DateUtils.buildIso8601Format()
        val authInfo = userDataStore.getAuthInfo()
        // A refresh happens only if both expiry strings are present and
        // DateUtils.isLessThan24HoursAway accepts the parsed access expiry. A malformed string
        // makes parse throw ParseException directly from this method, not through the Single.
        if (authInfo.accessTokenExpiresAt != null && authInfo.refreshTokenExpiresAt != null && DateUtils.isLessThan24HoursAway(
                formatter.parse(authInfo.accessTokenExpiresAt)
            )) {
            return fingerprintAPI.refreshToken(RefreshTokenRequest(authInfo.refreshToken))
                .doOnSuccess {
                    userDataStore.saveAuthenticationDetails(
                        loginType = authInfo.loginType,
                        accessToken = it.accessToken!!,
                        accessTokenExpiresAt = formatter.format(it.accessExpiresAt),
                        refreshToken = it.refreshToken,
                        refreshTokenExpiresAt = formatter.format(it.refreshExpiresAt)
                    )
                }
                .toV3Single()
                .map { true }
                .doOnError {
                    // A 404 from the refresh call is passed to sendMessage as 401, and the error
                    // still reaches the subscriber.
                    if (it is RetrofitException && it.response?.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                        RxErrorHandlingCallAdapterFactory.sendMessage(HttpURLConnection.HTTP_UNAUTHORIZED)
                    }
                }
        } else {
            Timber.w("chill dude you still got time")
            // false means no refresh was attempted, while true only follows a refresh that was
            // saved.
            return Single.just(false)
        }
    }
}

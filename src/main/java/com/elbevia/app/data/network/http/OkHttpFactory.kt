/*
 * Builds OkHttp clients that stamp device, channel and auth headers on outgoing requests. Callers
 * mark a request with "Authentication-Required" or "Mfa-Authentication-Required", and an
 * interceptor swaps each marker for a real auth header built from ApplicationPreferences tokens,
 * then strips the markers. Shop flags on DSCShop choose the header name and token format and
 * decide whether a channel header is added. Both client variants derive from one lazily built base
 * client.
 */
package com.elbevia.app.data.network.http

import com.elbevia.app.config.ApplicationPreferences
import com.elbevia.app.shop.DSCShop

import java.io.IOException
import java.net.CookieManager
import java.net.CookiePolicy
import java.net.CookieStore

import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import okhttp3.Response

object OkHttpFactory {

    /**
     * Null until okHttpClientBase first runs, then reused by every later call.
     */
    private var okHttpClientBaseInstance: OkHttpClient? = null

    /**
     * Derived clients come from newBuilder on this one instance, so they share its connection pool
     * and dispatcher.
     */
    fun okHttpClientBase(): OkHttpClient {
        if (okHttpClientBaseInstance == null) {
            okHttpClientBaseInstance = buildBase()
        }
        return okHttpClientBaseInstance!!
    }

    private fun buildBase(): OkHttpClient {
        return OkHttpClient
            .Builder()
            .build()
    }

    /**
     * A null store leaves the default cookie jar in place, so cookies are neither kept nor sent.
     */
    fun buildOkHttpClient(prefs: ApplicationPreferences, store: CookieStore?): OkHttpClient {
        val clientBuilder = okHttpClientBase().newBuilder()
            .addInterceptor(object : okhttp3.Interceptor {
                @Throws(IOException::class)
                override fun intercept(chain: okhttp3.Interceptor.Chain): Response {
                    val request = chain.request()

                    // Re-applying the original method and body keeps the request the same except
                    // for the header changes below.
                    val requestBuilder = request.newBuilder()
                        .method(request.method(), request.body())
                        .addHeader("x-http-device", "android")
                        .addHeader("referer", "http://www.shop.example")

                    // An empty access token means no auth header is added even when the marker is
                    // present.
                    if (request.header("Authentication-Required") != null && prefs.getAccessToken().isNotEmpty()) {
                        requestBuilder.addHeader(getAuthHeader(), prepareAuthToken(prefs.getAccessToken()))
                    }

                    // If both markers are present and both tokens are non-empty, two headers with
                    // the same name are sent, since addHeader appends rather than replaces.
                    if (request.header("Mfa-Authentication-Required") != null && prefs.getMfaAccessToken().isNotEmpty()) {
                        requestBuilder.addHeader(getAuthHeader(), prepareAuthToken(prefs.getMfaAccessToken()))
                    }

                    // Sent on every request while the flag is on, whether or not it has a marker.
                    if (DSCShop.isMfaEnabled) {
                        requestBuilder.addHeader("X-DSC-Channel", DSCShop.getShopCode())
                    }

                    // don't send these outgoing
                    requestBuilder.removeHeader("Authentication-Required")
                    requestBuilder.removeHeader("Mfa-Authentication-Required")

                    // The markers were read from the original request, so removing them from the
                    // builder does not affect the checks above.
                    return chain.proceed(requestBuilder.build())
                }
            })

        // ACCEPT_ALL keeps every cookie the server sets in the given store and sends it back on
        // matching requests.
        if (store != null) {
            val cookieManager = CookieManager(store, CookiePolicy.ACCEPT_ALL)
            clientBuilder.cookieJar(JavaNetCookieJar(cookieManager))
        }

        return clientBuilder.build()
    }

    /**
     * Unlike buildOkHttpClient, this variant adds no referer and no cookie jar.
     */
    fun buildOkHttpClientForFaceMiddleware(prefs: ApplicationPreferences): OkHttpClient {
        return okHttpClientBase().newBuilder()
            .addInterceptor(object : okhttp3.Interceptor {
                @Throws(IOException::class)
                override fun intercept(chain: okhttp3.Interceptor.Chain): Response {
                    val request = chain.request()

                    val requestBuilder = request.newBuilder()
                        .method(request.method(), request.body())
                        .addHeader("x-http-device", "android")

                    // Here the token is added even when empty, so with the fingerprint flag off an
                    // empty token still sends "Bearer " with nothing after it.
                    if (request.header("Authentication-Required") != null) {
                        requestBuilder.addHeader(getAuthHeader(), prepareAuthToken(prefs.getAccessToken()))
                    }

                    if (request.header("Mfa-Authentication-Required") != null) {
                        requestBuilder.addHeader(getAuthHeader(), prepareAuthToken(prefs.getMfaAccessToken()))
                    }

                    if (DSCShop.isMfaEnabled) {
                        requestBuilder.addHeader("X-DSC-Channel", DSCShop.getShopCode())
                    }

                    // don't send these outgoing
                    requestBuilder.removeHeader("Authentication-Required")
                    requestBuilder.removeHeader("Mfa-Authentication-Required")

                    return chain.proceed(requestBuilder.build())
                }
            }).build()
    }

    /**
     * The header name follows the same flag as prepareAuthToken, so the two stay consistent.
     */
    private fun getAuthHeader(): String {
        return if (DSCShop.isFingerprintAPIEnabled) {
            "Fingerprint-User-v1"
        } else {
            "Authorization"
        }
    }

    /**
     * For token "abc", this gives "abc" when the flag is on and "Bearer abc" when it is off.
     */
    private fun prepareAuthToken(token: String): String {
        return if (DSCShop.isFingerprintAPIEnabled) {
            token
        } else {
            "Bearer $token"
        }
    }
}

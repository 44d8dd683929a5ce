/*
 * Handles a broadcast that carries an HTTP status code in its `http_error` extra. On 401 it
 * removes the stored access token and opens the login screen; it ignores any other code.
 */
package com.elbevia.app.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.elbevia.app.config.ApplicationPreferences
import com.elbevia.app.ui.activities.auth.LoginActivity

import java.net.HttpURLConnection

import timber.log.Timber

class HttpErrorReceiver :BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {

        intent?.run {

            // A missing extra defaults to 200, so an intent without a status code never logs the
            // user out.
            val statusCode: Int = getIntExtra("http_error", HttpURLConnection.HTTP_OK)

            if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                logoutOnUnauthorizedAccess(context)
                Timber.d("Broadcast onHttpError Received - Logout the current user")
            }
        }
    }

    private fun logoutOnUnauthorizedAccess(context: Context) {
        val preferences = ApplicationPreferences(context)
        preferences.removeAccessToken()
        LoginActivity.start(context, false, true)
    }
}

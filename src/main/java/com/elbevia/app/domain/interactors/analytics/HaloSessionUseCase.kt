/*
 * Hands out a stored session ID and keeps it until the time since the last recorded activity
 * exceeds the expiration. After that it stores and returns a fresh random UUID.
 */
package com.elbevia.app.domain.interactors.analytics

import com.elbevia.app.data.preferences.HaloSessionPreferences
import com.elbevia.app.shop.DSCShop
import java.util.UUID

class HaloSessionUseCase(
    private val sessionPreferences: HaloSessionPreferences
) {

    fun getSessionId(): String {
        var sessionId = sessionPreferences.haloSessionId
        val lastActivityTime: Long = sessionPreferences.lastActivityTime

        // A non-negative forced value is treated as seconds, so 60 becomes 60000 ms; zero expires
        // the session after any elapsed millisecond.
        var sessionExpiration = DSCShop.getForcedSessionIdExpirationTime()

        // negative means no forced expiration: fall back to 30 minutes
        sessionExpiration = if (sessionExpiration < 0)
            1800000L
        else
            sessionExpiration * 1000

        if (sessionId.isBlank() ||
            System.currentTimeMillis() - lastActivityTime > sessionExpiration) {
            sessionId = UUID.randomUUID().toString()
            sessionPreferences.haloSessionId = sessionId
        }
        // Every call refreshes the activity time, so the expiration is counted from the latest
        // call, not from the start of the session.
        saveLastActivityTime()
        return sessionId
    }

    private fun saveLastActivityTime() {
        sessionPreferences.lastActivityTime = System.currentTimeMillis()
    }

}

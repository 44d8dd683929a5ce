/*
 * Wraps one FingerprintAuthenticationResponse. equals, hashCode and toString all delegate to it,
 * so two wrappers holding null sessions are equal and both hash to 0.
 */
package com.elbevia.app.data.network.fingerprint

class FingerprintUserSessionResponse {
    var userSession: FingerprintAuthenticationResponse? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FingerprintUserSessionResponse) return false

        if (userSession != other.userSession) return false

        return true
    }

    override fun hashCode(): Int {
        return userSession?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "FingerprintUserSessionResponse(userSession=$userSession)"
    }
}

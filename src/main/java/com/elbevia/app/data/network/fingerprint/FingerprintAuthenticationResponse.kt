/*
 * Holds one session's access and refresh tokens with their expiry dates. The setters are private,
 * so outside code can only read those four values, and it cannot read userUuid at all.
 */
package com.elbevia.app.data.network.fingerprint

import java.util.Date

class FingerprintAuthenticationResponse {
    private var userUuid: String? = null
    var accessToken: String? = null
        private set
    var accessExpiresAt: Date? = null
        private set
    var refreshToken: String? = null
        private set
    var refreshExpiresAt: Date? = null
        private set


    /**
     * Compares all five fields, including the private userUuid, so two responses that differ only
     * in user are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FingerprintAuthenticationResponse) return false

        if (userUuid != other.userUuid) return false
        if (accessToken != other.accessToken) return false
        if (accessExpiresAt != other.accessExpiresAt) return false
        if (refreshToken != other.refreshToken) return false
        if (refreshExpiresAt != other.refreshExpiresAt) return false

        return true
    }

    /**
     * Folds each field in as 31 * result + hash, with null counting as 0. If only accessToken is
     * set, with hash h, the result becomes h, then 31h, then 961h, and finally 29791h.
     */
    override fun hashCode(): Int {
        var result = userUuid?.hashCode() ?: 0
        result = 31 * result + (accessToken?.hashCode() ?: 0)
        result = 31 * result + (accessExpiresAt?.hashCode() ?: 0)
        result = 31 * result + (refreshToken?.hashCode() ?: 0)
        result = 31 * result + (refreshExpiresAt?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FingerprintAuthenticationResponse(userUuid=$userUuid, accessToken=$accessToken, accessExpiresAt=$accessExpiresAt, refreshToken=$refreshToken, refreshExpiresAt=$refreshExpiresAt)"
    }


}

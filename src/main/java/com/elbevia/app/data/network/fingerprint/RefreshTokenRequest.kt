/*
 * Body for the refresh call, holding the single refresh token.
 */
package com.elbevia.app.data.network.fingerprint

data class RefreshTokenRequest(
        private val refreshToken: String
)

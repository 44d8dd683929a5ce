/*
 * Data class pairing access and refresh tokens with optional expiry strings; equals, hashCode and
 * copy cover all six fields.
 */
package com.elbevia.app.data.entity.users

data class AuthInfoEntity(var accessToken: String,
                    var accessTokenExpiresAt: String?,
                    var refreshToken: String,
                    var refreshTokenExpiresAt: String?,
                    var loginType: LoginType,
                    var gcmToken: String?)

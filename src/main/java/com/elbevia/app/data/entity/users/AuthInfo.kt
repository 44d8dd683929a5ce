/*
 * Holds optional access and gcm tokens with the LoginType; toString prints all three fields.
 */
package com.elbevia.app.data.entity.users

class AuthInfo(var accessToken: String?,
               var loginType: LoginType,
               var gcmToken: String?) {
	override fun toString() = "AuthInfo(accessToken=$accessToken, loginType=$loginType, gcmToken=$gcmToken)"
}

/*
 * Builds an AuthInfo from the stored entity by copying the access token, login type and GCM token
 * unchanged.
 */
package com.elbevia.app.domain.entity.users.mapper

import com.elbevia.app.data.entity.users.AuthInfo
import com.elbevia.app.data.entity.users.AuthInfoEntity

object AuthInfoMapper {

    fun toAuthInfo(authInfo: AuthInfoEntity): AuthInfo {
        return AuthInfo(
            accessToken = authInfo.accessToken,
            loginType = authInfo.loginType,
            gcmToken = authInfo.gcmToken
        )
    }

}

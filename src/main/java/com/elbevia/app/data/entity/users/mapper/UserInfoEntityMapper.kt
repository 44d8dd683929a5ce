/*
 * Builds the business user entity from a server user response. It combines the response with auth,
 * settings and flow info and an already converted shipping address, all supplied by the caller.
 */
package com.elbevia.app.data.entity.users.mapper

import com.elbevia.app.data.entity.users.AddressEntity
import com.elbevia.app.data.entity.users.AppFlowInfoEntity
import com.elbevia.app.data.entity.users.AppSettingsInfoEntity
import com.elbevia.app.data.entity.users.AuthInfoEntity
import com.elbevia.app.data.entity.users.UserInfoEntity
import com.elbevia.app.data.entity.users.response.ResponseUserInfoEntity

internal object UserInfoEntityMapper {

    /*convert from server entity to business entity [server response -> mapper -> business entity] */
    fun fromResponseUserInfo(responseUserInfo: ResponseUserInfoEntity,
                             authInfo: AuthInfoEntity,
                             appSettingsInfo: AppSettingsInfoEntity,
                             appFlowInfo: AppFlowInfoEntity,
                             address: AddressEntity?): UserInfoEntity {

        // The server's referralUrl goes into the slot that RealmEntityMapper reads as
        // friendBuyUrl, and walletBalance goes into the credits slot. A null uuid becomes an empty
        // string.
        return UserInfoEntity(authInfo, appSettingsInfo, appFlowInfo,
                responseUserInfo.email, address,
                responseUserInfo.id, responseUserInfo.createdAt,
                responseUserInfo.firstName, responseUserInfo.lastName,
                responseUserInfo.referralUrl, responseUserInfo.referralCode,
                responseUserInfo.status, responseUserInfo.walletBalance,
                responseUserInfo.usesPlanSystem, responseUserInfo.uuid ?: "")
    }
}

/*
 * Assembles the domain UserInfo from a stored UserInfoEntity. The auth, settings and app-flow
 * sections each go to their own mapper, and the shipping address goes through AddressMapper only
 * when present. The remaining profile fields are copied unchanged.
 */
package com.elbevia.app.domain.entity.users.mapper

import com.elbevia.app.data.entity.users.UserInfoEntity
import com.elbevia.app.domain.entity.users.UserInfo

object UserInfoMapper {

    /**
     * Unlike shippingAddress, the three nested sections are passed straight to their mappers with
     * no null handling.
     */
    fun toUserInfo(userInfo: UserInfoEntity): UserInfo {
        return UserInfo(
            authInfo = AuthInfoMapper.toAuthInfo(userInfo.authInfo),
            appSettingsInfo = AppSettingsInfoMapper.toAppSettingsInfo(userInfo.appSettingsInfo),
            appFlowInfo = AppFlowInfoMapper.toAppFlowInfo(userInfo.appFlowInfo),

            email = userInfo.email,
            shippingAddress = userInfo.shippingAddress?.let { AddressMapper.toAddress(it) },

            userId = userInfo.userId,
            createdAt = userInfo.createdAt,
            firstName = userInfo.firstName,
            lastName = userInfo.lastName,
            friendBuyUrl = userInfo.friendBuyUrl,
            referralCode = userInfo.referralCode,
            status = userInfo.status,
            credits = userInfo.credits,
            usesPlanSystem = userInfo.usesPlanSystem,
            uuid = userInfo.uuid
        )
    }
}

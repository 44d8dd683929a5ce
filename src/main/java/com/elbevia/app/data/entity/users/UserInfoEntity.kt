/*
 * User profile combining auth, settings and flow info with contact, address, referral and credit
 * data.
 */
package com.elbevia.app.data.entity.users

import java.util.Date

/**
 * usesPlanSystem defaults to false when a caller does not pass it.
 */
class UserInfoEntity(var authInfo: AuthInfoEntity, var appSettingsInfo: AppSettingsInfoEntity, var appFlowInfo: AppFlowInfoEntity,
                     var email: String?, var shippingAddress: AddressEntity?, var userId: String, var createdAt: Date, var firstName: String?,
                     var lastName: String?, var friendBuyUrl: String?, var referralCode: String?,
                     var status: String, var credits: Float, var usesPlanSystem: Boolean = false, var uuid: String)

package com.elbevia.app.data.entity.users.response

import java.util.Date

/**
 * The "user" object of the v9 user payload. status is "guest" for a visitor who has not signed in.
 */
class ResponseUserInfoEntity(
    var id: String,
    var email: String?,
    var createdAt: Date,
    var firstName: String?,
    var lastName: String?,
    var referralUrl: String?,
    var referralCode: String?,
    var status: String,
    var walletBalance: Float,
    var usesPlanSystem: Boolean,
    var uuid: String?,
    var paymentMethodId: String?,
    var defaultShippingAddressId: String?
)

/*
 * Carries a customer's id, email, login state and user action for analytics.
 */
package com.elbevia.app.analytics.halo.model.analyticspayload

import com.elbevia.app.domain.entity.users.UserActionType

data class HaloUserInfo(
    var customerId: String,
    var email: String,
    var loginState: String,
    var action: UserActionType
)

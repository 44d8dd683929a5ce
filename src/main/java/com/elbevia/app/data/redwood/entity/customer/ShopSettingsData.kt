/*
 * Holds shop settings. Only the plan-system and eligibleForPq flags are readable outside the
 * class.
 */
package com.elbevia.app.data.redwood.entity.customer

data class ShopSettingsData(
    private val customerId: String?,

    private val marketingOptInPreference: String?,

    val usesPlanSystem: Boolean,

    val eligibleForPq: Boolean
)

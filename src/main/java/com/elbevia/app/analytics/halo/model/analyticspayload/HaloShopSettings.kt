/*
 * Holds two read-only shop flags, usesPlanSystem and isPQEligible, for analytics.
 */
package com.elbevia.app.analytics.halo.model.analyticspayload

data class HaloShopSettings(
    val usesPlanSystem: Boolean,
    val isPQEligible: Boolean
)

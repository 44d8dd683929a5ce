/*
 * Wraps a single subscription set as an impression payload.
 */
package com.elbevia.app.analytics.halo.model.analyticspayload

data class HaloSubscriptionSetImpression(
    var subscriptionSet: HaloSubscriptionSet
)

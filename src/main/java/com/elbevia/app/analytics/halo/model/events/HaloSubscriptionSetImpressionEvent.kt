/*
 * Wraps a HaloSubscriptionSetImpression payload in a HaloEvent built with the string
 * "subscriptionSetImpression".
 */
package com.elbevia.app.analytics.halo.model.events

import com.elbevia.app.analytics.halo.model.analyticspayload.HaloSubscriptionSetImpression

data class HaloSubscriptionSetImpressionEvent(
    var data: HaloSubscriptionSetImpression
) : HaloEvent("subscriptionSetImpression")

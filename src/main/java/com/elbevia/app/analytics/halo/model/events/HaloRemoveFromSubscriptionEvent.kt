/*
 * Wraps a HaloSubscriptionSet payload in a HaloEvent built with the string
 * "removeFromSubscription".
 */
package com.elbevia.app.analytics.halo.model.events

import com.elbevia.app.analytics.halo.model.analyticspayload.HaloSubscriptionSet

data class HaloRemoveFromSubscriptionEvent(
    var data: HaloSubscriptionSet
) : HaloEvent("removeFromSubscription")

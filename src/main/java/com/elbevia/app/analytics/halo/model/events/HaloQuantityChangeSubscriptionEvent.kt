/*
 * Wraps a HaloQuantityChangeSubscriptionData payload in a HaloEvent built with the string
 * "quantityChangeSubscription".
 */
package com.elbevia.app.analytics.halo.model.events

import com.elbevia.app.analytics.halo.model.analyticspayload.HaloQuantityChangeSubscriptionData

data class HaloQuantityChangeSubscriptionEvent(
    var data: HaloQuantityChangeSubscriptionData
) : HaloEvent("quantityChangeSubscription")

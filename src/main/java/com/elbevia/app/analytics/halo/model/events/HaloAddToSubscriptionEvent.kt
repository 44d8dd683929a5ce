/*
 * Wraps a subscription-set payload in an event tagged with the add-to-subscription name.
 */
package com.elbevia.app.analytics.halo.model.events

import com.elbevia.app.analytics.halo.model.analyticspayload.HaloSubscriptionSet

data class HaloAddToSubscriptionEvent(var data: HaloSubscriptionSet) : HaloEvent(ADD_TO_SUBSCRIPTION_EVENT)

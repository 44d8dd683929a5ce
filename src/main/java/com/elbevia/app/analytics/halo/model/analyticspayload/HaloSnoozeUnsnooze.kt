/*
 * Wraps one HaloSubscriptionSet as a payload object.
 */
package com.elbevia.app.analytics.halo.model.analyticspayload

data class HaloSnoozeUnsnooze(
    var subscriptionSet: HaloSubscriptionSet)

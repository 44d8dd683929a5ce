/*
 * Wraps subscriptions for analytics; its factories delegate to the HaloSubscription mappers.
 */
package com.elbevia.app.analytics.halo.model.analyticspayload

import com.elbevia.app.domain.entity.boxes.BoxItem
import com.elbevia.app.domain.entity.redwood.PlanInfo

data class HaloSubscriptionSet(
    var subscriptions: List<HaloSubscription>
) {
    /**
     * Starts with a line break, then prints each subscription's data-class text on its own line;
     * an empty set prints only the line break.
     */
    override fun toString(): String = StringBuilder().apply {
        appendln()
        for (subscription in subscriptions) {
            append(subscription)
            appendln()
        }
    }.toString()

    companion object {
        fun mapToSubscriptionSet(planInfo: PlanInfo?, items: List<BoxItem>) =
            HaloSubscriptionSet(HaloSubscription.mapToSubscriptions(planInfo, items))

        fun mapToSubscriptionSet(planInfo: PlanInfo?) =
            HaloSubscriptionSet(HaloSubscription.mapToSubscriptions(planInfo))
    }
}

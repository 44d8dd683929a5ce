/*
 * Converts a data-layer SubscriptionEntity into the domain Subscription, and builds the payload
 * for changing a subscription's product and frequency.
 */
package com.elbevia.app.domain.entity.subscription

import com.elbevia.app.data.entity.users.SubscriptionEntity
import com.elbevia.app.domain.entity.subscription.request.ChangeBladeOrFrequencyPayload

object SubscriptionMapper{
    fun toSubscription(subscription: SubscriptionEntity): Subscription {
        // Fields are copied in constructor order. Only the status is transformed, through
        // Status.fromString, so a null or unknown status becomes PENDING.
        return Subscription(
                subscription.id,
                Subscription.Status.fromString(subscription.status),
                subscription.preventSwitches,
                subscription.nextBillDate,
                subscription.nextCycleDate,
                subscription.quantity,
                subscription.frequency,
                subscription.productId,
                subscription.startDateTime
        )
    }

    fun toChangeBladeOrFrequencyPayload(productId: Long, frequency: Int) : ChangeBladeOrFrequencyPayload {
        // Both arguments pass straight through, with no range check on frequency.
        return ChangeBladeOrFrequencyPayload(productId, frequency)
    }
}

/*
 * Builds subscription business entities from server responses, or a placeholder entity when the
 * user has no subscription.
 */
package com.elbevia.app.data.entity.users.mapper

import com.elbevia.app.data.entity.users.SubscriptionEntity
import com.elbevia.app.data.entity.users.response.ResponseSubscriptionEntity

import java.util.Date

internal object SubscriptionEntityMapper {

    fun fromResponseSubscription(subscription: ResponseSubscriptionEntity): SubscriptionEntity {
        return SubscriptionEntity(subscription.id, subscription.status,
                subscription.productId, subscription.preventSwitches,
                subscription.nextBillDate, subscription.nextCycleDate,
                subscription.quantity, subscription.frequency,
                subscription.startDateTime)
    }

    fun emptySubscription(): SubscriptionEntity {
        // The placeholder has an empty id, status "none", product 0, switches prevented, quantity
        // and frequency 0, and all three dates set to the moment of the call.
        return SubscriptionEntity("", "none", 0, true, Date(), Date(), 0, 0, Date())
    }
}

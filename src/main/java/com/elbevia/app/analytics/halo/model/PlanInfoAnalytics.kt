/*
 * Builds a shipping-date and frequency summary, either from a plan or from a box plus its
 * subscription.
 */
package com.elbevia.app.analytics.halo.model

import com.elbevia.app.domain.entity.boxes.Box
import com.elbevia.app.domain.entity.redwood.PlanInfo
import com.elbevia.app.domain.entity.subscription.Subscription
import org.joda.time.DateTime

data class PlanInfoAnalytics(
    val nextShipDate: DateTime?,
    val frequency: Int
)

fun PlanInfo.mapToAnalytics(): PlanInfoAnalytics {
    return PlanInfoAnalytics(nextShipDate = this.billsAt, frequency = this.frequency)
}

/**
 * The box supplies the date, but the frequency comes from the subscription argument.
 */
fun Box.mapToAnalytics(subscription: Subscription): PlanInfoAnalytics {
    return PlanInfoAnalytics(nextShipDate = this.nextShipDate, frequency = subscription.frequency)
}

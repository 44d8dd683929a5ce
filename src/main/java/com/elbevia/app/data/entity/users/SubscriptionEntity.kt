/*
 * Subscription record holding billing dates, with a check of the time elapsed since its start.
 */
package com.elbevia.app.data.entity.users

import java.util.Date
import java.util.concurrent.TimeUnit

class SubscriptionEntity(val id: String?, val status: String, val productId: Long, val preventSwitches: Boolean, val nextBillDate: Date,
                         val nextCycleDate: Date, val quantity: Int, val frequency: Int, var startDateTime: Date) {

    /**
     * Leaves productId and startDateTime out of the text.
     */
    override fun toString(): String {
        return "SubscriptionEntity(id=$id, status='$status', preventSwitches=$preventSwitches, nextBillDate=$nextBillDate, nextCycleDate=$nextCycleDate, quantity=$quantity, frequency=$frequency)"
    }

    fun hasHourPassedSinceCheckout(): Boolean {
        // Compares the current time to startDateTime; e.g. a start 59 minutes ago gives false, and
        // exactly 60 minutes gives true.
        val currentMillis = Date().time
        return (currentMillis - startDateTime.time >= TimeUnit.HOURS.toMillis(1))
    }
}

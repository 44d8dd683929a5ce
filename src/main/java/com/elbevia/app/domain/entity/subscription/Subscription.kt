/*
 * Holds one subscription's status and billing dates as a StatefulPlan, and answers state questions
 * from the status. The status is fixed when the object is built, so the flags never change
 * afterwards. The raw status text is turned into a Status value by Status.fromString. isSubscriber
 * relies on isSuspended, which covers both suspended states.
 */
package com.elbevia.app.domain.entity.subscription

import com.elbevia.app.data.entity.users.StatefulPlan
import java.util.Date
import org.joda.time.DateTime

class Subscription(
        val id: String?,
        val status: Status,
        private val preventSwitches: Boolean,
        val nextBillDate: Date,
        val nextCycleDate: Date,
        private val quantity: Int,
        val frequency: Int,
        private val productId: Long,
        private val startDateTime: Date
) : StatefulPlan {

    enum class Status(val title: String) {
        ACTIVE("Active"),
        PAUSED("Paused"),
        CANCELLED("Cancelled"),
        SUSPENDED("Suspended"),
        SUSPENDED_TIMEOUT("Suspended Timeout"),
        PENDING("Pending"),
        NONE("None");

        companion object {
            /**
             * Matching is exact and case-sensitive. "stopped" maps to CANCELLED. Null or any
             * unlisted text, such as "Active" or "cancelled", falls through to PENDING.
             */
            fun fromString(value: String?): Status {
                if (value != null) {
                    when (value) {
                        "active" -> {
                            return ACTIVE
                        }
                        "suspended" -> {
                            return SUSPENDED
                        }
                        "suspended_timeout" -> {
                            return SUSPENDED_TIMEOUT
                        }
                        "paused" -> {
                            return PAUSED
                        }
                        "stopped" -> {
                            return CANCELLED
                        }
                        "pending" -> {
                            return PENDING
                        }
                        "none" -> {
                            return NONE
                        }
                    }
                }
                return PENDING
            }
        }
    }

    override fun toString(): String {
        // productId and startDateTime are left out. The status prints as the enum name, for
        // example ACTIVE, not its title.
        return "Subscription(id=$id, status='$status', preventSwitches=$preventSwitches, nextBillDate=$nextBillDate, nextCycleDate=$nextCycleDate, quantity=$quantity, frequency=$frequency)"
    }

    fun isSubscriber(): Boolean {
        // SUSPENDED_TIMEOUT also counts as a subscriber through isSuspended. PENDING, CANCELLED
        // and NONE do not.
        return status == Status.ACTIVE || status == Status.PAUSED || isSuspended
    }

    override val isActive: Boolean get() {
        return status == Status.ACTIVE
    }

    override val isPaused: Boolean get() {
        return status == Status.PAUSED
    }

    fun isPending(): Boolean {
        return status == Status.PENDING
    }

    override val isCancelled: Boolean get() {
        return status == Status.CANCELLED
    }

    override val isSuspended: Boolean get() {
        return status == Status.SUSPENDED || status == Status.SUSPENDED_TIMEOUT
    }

    override val isSuspendedTimeout: Boolean get() {
        // This is narrower than isSuspended, so a SUSPENDED_TIMEOUT plan reports both flags as
        // true.
        return status == Status.SUSPENDED_TIMEOUT
    }

    override val nextBillDateTime: DateTime get() {
        // Each read builds a new Joda DateTime from nextBillDate in the default time zone.
        return DateTime(nextBillDate)
    }
}

/*
 * Domain form of a subscription plan: it holds the parsed bill and creation times, derives the
 * StatefulPlan flags from the status, formats a short bill date, and converts back into a
 * data-layer Plan whose items come from the scheduled cart.
 */
package com.elbevia.app.domain.entity.redwood

import com.elbevia.app.data.entity.users.StatefulPlan
import com.elbevia.app.data.redwood.entity.plan.Plan
import com.elbevia.app.data.redwood.entity.plan.Plan.Status
import com.elbevia.app.data.redwood.entity.plan.Plan.Status.ACTIVE
import com.elbevia.app.data.redwood.entity.plan.Plan.Status.INACTIVE
import com.elbevia.app.data.redwood.entity.plan.Plan.Status.PENDING
import com.elbevia.app.data.redwood.entity.plan.Plan.Status.SUSPENDED
import com.elbevia.app.data.redwood.entity.plan.PlanItem
import com.elbevia.app.domain.entity.users.Address
import org.joda.time.DateTime
import java.util.Locale

data class PlanInfo(
        val id: String,
        val frequency: Int,
        val shippingAddress: Address?,
        val status: Status,
        val scheduledCart: ScheduledCart,
        val billsAt: DateTime?,
        val planInfoItems: List<PlanInfoItem>,
        val createdAt: DateTime?
) : StatefulPlan {

    override val isActive get() = status == ACTIVE
    /**
     * PENDING counts as paused; there is no separate pending flag.
     */
    override val isPaused get() = status == PENDING
    override val isSuspended get() = status == SUSPENDED
    /**
     * Always false, whatever the status.
     */
    override val isSuspendedTimeout get() = false
    override val isCancelled get() = status == INACTIVE
    override val nextBillDateTime get() = billsAt

    fun isActiveOrInactive(): Boolean {
        return status == ACTIVE || status == INACTIVE
    }

    fun shortDate(): String {
        // Month is cut to three letters, so 5 March gives "Mar 5"; with no billsAt both parts are
        // null and the result is "null null".
        val month = billsAt?.monthOfYear()?.getAsText(Locale.US)?.substring(0, 3)
        val day = billsAt?.dayOfMonth()?.getAsText(Locale.US)
        return "$month $day"
    }

    fun toPlan(): Plan {
        // Items are built from the scheduled cart rather than planInfoItems, with the last
        // argument null.
        val planItems = scheduledCart.items.map { PlanItem(it.id, it.product.sku, it.quantity, null) }

        return Plan(
                id,
                billsAt?.toString(),
                frequency,
                shippingAddress?.id,
                "",
                "",
                planItems,
                createdAt?.toString()
        )
    }
}

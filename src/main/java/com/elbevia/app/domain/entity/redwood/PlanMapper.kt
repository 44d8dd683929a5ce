/*
 * Builds a PlanInfo from a data-layer Plan, parsing its date strings with Joda and taking the
 * address and scheduled cart from the caller.
 */
package com.elbevia.app.domain.entity.redwood

import com.elbevia.app.data.redwood.entity.plan.Plan
import com.elbevia.app.domain.entity.users.Address
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

object PlanMapper {
    fun map(planResponse: Plan, address: Address?, scheduledCart: ScheduledCart): PlanInfo {
        with(planResponse) {

            // Bill and creation times are moved into the default zone, while snooze dates are not.
            // A malformed date string makes the parse throw.
            val billsAtDateTime = billsAt?.let { DateTime.parse(it).withZone(DateTimeZone.getDefault()) }
            val planItems = planItems.map { PlanInfoItem(it.id, it.productSku, it.quantity, it.snoozeUntil?.let { date -> DateTime.parse(date) }) }
            val createdAtDate = createdAt?.let { DateTime.parse(it).withZone(DateTimeZone.getDefault()) }

            return PlanInfo(id, frequencyInMonths, address, getStatus(), scheduledCart, billsAtDateTime, planItems, createdAtDate)
        }
    }
}

/*
 * Holds a plan membership's values as read-only properties for display.
 */
package com.elbevia.app.account

import com.elbevia.app.data.redwood.entity.plan.Plan

class PlanMembershipViewModel(
    val recurringMonths: Int,
    val billDate: String,
    val refillItems: Int,
    val credits: Float,
    val status: Plan.Status
)

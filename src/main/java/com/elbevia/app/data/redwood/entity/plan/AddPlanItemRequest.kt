/*
 * Request body adding one PlanItem to the plan identified by planId.
 */
package com.elbevia.app.data.redwood.entity.plan

data class AddPlanItemRequest (
    private var planId: String,

    private var planItem: PlanItem
)

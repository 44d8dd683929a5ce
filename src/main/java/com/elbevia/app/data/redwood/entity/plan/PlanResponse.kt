/*
 * Wraps a single Plan as the body the plan endpoints decode.
 */
package com.elbevia.app.data.redwood.entity.plan

data class PlanResponse(val plan: Plan)

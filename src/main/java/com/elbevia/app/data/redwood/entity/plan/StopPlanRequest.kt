/*
 * Stop request body, with an optional free-text reason and a required option id.
 */
package com.elbevia.app.data.redwood.entity.plan

data class StopPlanRequest(val planId: String,
                           val otherReasonText: String?,
                           val questionOptionId: Int)

/*
 * Network model of one plan item, with an optional id and snooze date.
 */
package com.elbevia.app.data.redwood.entity.plan

data class PlanItem(val id: String?,
                     val productSku: String,
                     val quantity: Int,
                     val snoozeUntil: String?)

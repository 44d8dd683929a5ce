/*
 * Maps a plan to true only when its status equals ACTIVE.
 */
package com.elbevia.app.domain.interactors.redwood

import com.elbevia.app.data.redwood.entity.plan.Plan

import io.reactivex.rxjava3.functions.Function

object IsPlanActiveMapper : Function<Plan, Boolean> {
    override fun apply(t: Plan): Boolean = t.getStatus() == Plan.Status.ACTIVE
}

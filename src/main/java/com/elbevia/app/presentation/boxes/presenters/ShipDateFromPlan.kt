/*
 * Maps plan info to its short date string, for use in RxJava chains.
 */
package com.elbevia.app.presentation.boxes.presenters

import com.elbevia.app.domain.entity.redwood.PlanInfo

import io.reactivex.rxjava3.functions.Function

internal object ShipDateFromPlan : Function<PlanInfo, String> {
    override fun apply(t: PlanInfo): String = t.shortDate()
}

package com.elbevia.app.domain.interactors.redwood

import com.elbevia.app.domain.entity.redwood.PlanInfo
import com.elbevia.app.utils.getShortDate

import io.reactivex.rxjava3.functions.Function

/**
 * Given a PlanInfo we create a short date string for the planInfo's billsAt moved forward by its
 * frequency in months (or if billsAt is null just the empty string is given)
 */
object SnoozedBillDateMapper : Function<PlanInfo, String> {
    override fun apply(t: PlanInfo): String {
        // Empty string instead of null because RxJava does not allow a Function to return null.
        return t.billsAt?.plusMonths(t.frequency)?.run { getShortDate() } ?: ""
    }
}

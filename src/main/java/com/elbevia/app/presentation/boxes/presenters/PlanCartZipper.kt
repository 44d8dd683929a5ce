/*
 * Pairs plan info with a priced scheduled cart for RxJava operators like zip, keeping plan first
 * and cart second.
 */
package com.elbevia.app.presentation.boxes.presenters

import com.elbevia.app.domain.entity.redwood.PlanInfo
import com.elbevia.app.domain.entity.redwood.PricedScheduledCart

import io.reactivex.rxjava3.functions.BiFunction

class PlanCartZipper: BiFunction<PlanInfo, PricedScheduledCart, Pair<PlanInfo, PricedScheduledCart>> {
    override fun apply(
            t1: PlanInfo,
            t2: PricedScheduledCart
    ): Pair<PlanInfo, PricedScheduledCart> = t1 to t2
}

/*
 * Declares what a plan preview store offers: reactive reads of the plan and scheduled cart,
 * synchronous writes, a frequency change and cache clearing.
 */
package com.elbevia.app.data.redwood

import com.elbevia.app.data.redwood.entity.cart.Cart
import com.elbevia.app.data.redwood.entity.plan.Plan
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

interface PlanPreviewDataStoreContract {

    fun getPlan(): Maybe<Plan>

    fun getScheduledCart(): Maybe<Cart>

    fun storePlan(plan: Plan)

    fun storeScheduledCart(scheduledCart: Cart)

    fun changePlanFrequency(newFrequency: Int): Completable

    fun invalidate()
}

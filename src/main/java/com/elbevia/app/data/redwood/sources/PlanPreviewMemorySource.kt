/*
 * Holds the latest preview plan and scheduled cart in plain nullable fields, offering the same
 * store, get and invalidate calls as the database source without persistence.
 */
package com.elbevia.app.data.redwood.sources

import com.elbevia.app.data.redwood.entity.cart.Cart
import com.elbevia.app.data.redwood.entity.plan.Plan
import io.reactivex.rxjava3.core.Maybe

class PlanPreviewMemorySource {

    private var plan: Plan? = null
    private var scheduledCart: Cart? = null

    fun storePlan(plan: Plan) {
        this.plan = plan
    }

    fun storeScheduledCart(scheduledCart: Cart) {
        this.scheduledCart = scheduledCart
    }

    fun getPlan(): Maybe<Plan> {
        // The field is read at subscription time, so a store made after getPlan but before
        // subscribing is still emitted.
        return Maybe.create { emitter ->
            plan?.let {
                emitter.onSuccess(it)
            } ?: run {
                emitter.onComplete()
            }
        }
    }

    fun getScheduledCart(): Maybe<Cart> {
        return Maybe.create { emitter ->
            scheduledCart?.let {
                emitter.onSuccess(it)
            } ?: run {
                emitter.onComplete()
            }
        }
    }

    /**
     * After this, both getters complete empty until something is stored again.
     */
    fun invalidate() {
        plan = null
        scheduledCart = null
    }
}

/*
 * Response returning a Plan together with a scheduled Cart in one object.
 */
package com.elbevia.app.data.redwood.entity.plan

import com.elbevia.app.data.redwood.entity.cart.Cart

data class PlanAndScheduledCartResponse (
    val scheduledCart: Cart,

    val plan: Plan
)

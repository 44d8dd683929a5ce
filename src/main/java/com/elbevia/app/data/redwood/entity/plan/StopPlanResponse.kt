/*
 * Stop result, where both the plan and the scheduled cart may be absent.
 */
package com.elbevia.app.data.redwood.entity.plan

import com.elbevia.app.data.redwood.entity.cart.Cart

data class StopPlanResponse(val plan: Plan?,
                            val scheduledCart: Cart?)

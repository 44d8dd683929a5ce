/*
 * Keeps at most one plan and one scheduled cart in memory, served as Maybes that complete empty
 * when nothing matches; clear resets both.
 */
package com.elbevia.app.data.redwood.sources

import com.elbevia.app.data.redwood.entity.cart.Cart
import com.elbevia.app.data.redwood.entity.cart.CartItem
import com.elbevia.app.data.redwood.entity.plan.Plan

import io.reactivex.rxjava3.core.Maybe

class PlanMemorySource {

  private var scheduledCart: Cart? = null
  private val planList = mutableListOf<Plan>()

  /**
   * Holds at most one plan: the first store adds it, and later stores overwrite index 0.
   */
  fun storePlan(plan: Plan) {
    if (planList.isEmpty()) {
      planList.add(plan)
    } else {
      planList[0] = plan
    }
  }

  /**
   * An empty id returns the stored plan; a non-empty id succeeds only if it equals that plan's id.
   */
  fun plan(id: String = ""): Maybe<Plan> =
    Maybe.create {

      if (planList.isNotEmpty() && id.isNotEmpty()) {
        val plan = planList.firstOrNull { it.id == id }
        plan?.let { plan ->
          it.onSuccess(plan)
        } ?: it.onComplete()
      } else if (id.isEmpty() &&
          planList.isNotEmpty()) {
        it.onSuccess(planList.first())
      } else {
        it.onComplete()
      }
    }

  fun storeCart(scheduledCart: Cart?) {
    this.scheduledCart = scheduledCart
  }

  /**
   * Matches by productSku and changes the stored item's quantity in place; an unknown SKU or a
   * missing cart does nothing.
   */
  fun updateCartItemQuantity(cartItem: CartItem) {
    scheduledCart?.let { cart ->
      val cartItems = cart.cartItems
      val foundItem = cartItems.find {
        it.productSku == cartItem.productSku
      }

      foundItem?.quantity = cartItem.quantity
    }
  }

  fun cart(): Maybe<Cart> =
    Maybe.create {
      scheduledCart?.let { cart ->
        it.onSuccess(cart)
      } ?: it.onComplete()
    }

  fun clear() {
    planList.clear()
    scheduledCart = null
  }
}

/*
 * Turns calls on RedwoodAPI and QuestionsAPI into RxJava 3 Singles for plans, scheduled carts,
 * cart pricing and stop-plan questions. Each method builds a request object from its arguments,
 * passes the API result through toV3Single, subscribes on Schedulers.io(), and often maps the
 * response down to the one entity the caller needs. The class keeps no state apart from the two
 * API clients. Its methods are independent of each other, except that firstPlan chains a customer
 * lookup into plan.
 */
package com.elbevia.app.data.redwood.sources

import com.elbevia.app.data.entity.questions.QuestionsResponse
import com.elbevia.app.data.network.QuestionsAPI
import com.elbevia.app.data.redwood.entity.cart.AddScheduledCartItemRequest
import com.elbevia.app.data.redwood.entity.cart.Cart
import com.elbevia.app.data.redwood.entity.cart.CartItem
import com.elbevia.app.data.redwood.entity.cart.ChangeScheduledCartItemQuantityRequest
import com.elbevia.app.data.redwood.entity.cart.PriceCartRequest
import com.elbevia.app.data.redwood.entity.cart.PriceScheduledCartRequest
import com.elbevia.app.data.redwood.entity.cart.PriceVirtualCartRequest
import com.elbevia.app.data.redwood.entity.cart.PricedCartResponse
import com.elbevia.app.data.redwood.entity.cart.RemoveScheduledCartItemRequest
import com.elbevia.app.data.redwood.entity.cart.VirtualCart
import com.elbevia.app.data.redwood.entity.plan.AddPlanItemRequest
import com.elbevia.app.data.redwood.entity.plan.ChangePlanBillsAtRequest
import com.elbevia.app.data.redwood.entity.plan.ChangePlanFrequencyRequest
import com.elbevia.app.data.redwood.entity.plan.ChangePlanItemQuantityRequest
import com.elbevia.app.data.redwood.entity.plan.Plan
import com.elbevia.app.data.redwood.entity.plan.PlanAndScheduledCartResponse
import com.elbevia.app.data.redwood.entity.plan.PlanItem
import com.elbevia.app.data.redwood.entity.plan.RemovePlanItemRequest
import com.elbevia.app.data.redwood.entity.plan.StopPlanRequest
import com.elbevia.app.data.redwood.entity.plan.StopPlanResponse
import com.elbevia.app.data.redwood.network.RedwoodAPI
import com.elbevia.base.utils.toV3Single
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Because each Single subscribes on the io scheduler, the network call runs off the caller's
 * thread. Results also arrive on an io thread, so UI callers need their own observeOn.
 */
class PlanNetworkSource(
        private val api: RedwoodAPI,
        private val questionsAPI: QuestionsAPI
) {
    /**
     * Maps the response to its plan field. firstPlan reuses this method once it has found a plan
     * id.
     */
    fun plan(planId: String): Single<Plan> =
            api.plan(planId)
                    .toV3Single()
                    .subscribeOn(Schedulers.io())
                    .map { it.plan }

    // Never emits when the customer has no plans.
    fun firstPlan(): Single<Plan> =
            api.customer()
                    .toV3Single()
                    .subscribeOn(Schedulers.io())
                    .flatMap { it.customer?.planIds?.firstOrNull()?.let { id -> plan(id) } ?: Single.never() }

    /**
     * Returns the whole response instead of mapping it, so the caller gets everything
     * PlanAndScheduledCartResponse carries rather than a single entity.
     */
    fun addPlanItem(planId: String, planItem: PlanItem): Single<PlanAndScheduledCartResponse> =
            api.addPlanItem(AddPlanItemRequest(planId, planItem))
                    .toV3Single()
                    .subscribeOn(Schedulers.io())

    /**
     * frequencyInMonths is sent as given, with no range check here.
     */
    fun changePlanFrequency(planId: String, frequencyInMonths: Int): Single<Plan> =
            api.changePlanFrequency(ChangePlanFrequencyRequest(planId, frequencyInMonths))
                    .toV3Single()
                    .subscribeOn(Schedulers.io())
                    .map { it.plan }

    /**
     * billsAt is sent as the given string, with no parsing or format check in this method.
     */
    fun changePlanBillsAt(planId: String, billsAt: String): Single<Plan> =
            api.changePlanBillsAt(ChangePlanBillsAtRequest(planId, billsAt))
                    .toV3Single()
                    .subscribeOn(Schedulers.io())
                    .map { it.plan }

    /**
     * The Pair holds the plan as first and the scheduled cart as second. Swapping them would still
     * compile only if Plan and Cart were the same type, so callers rely on this order.
     */
    fun changePlanItemQuantity(planItemId: String, quantity: Int): Single<Pair<Plan, Cart>> =
            api.changePlanItemQuantity(ChangePlanItemQuantityRequest(planItemId, quantity))
                    .toV3Single()
                    .subscribeOn(Schedulers.io())
                    .map { Pair(it.plan, it.scheduledCart) }

    /**
     * Needs both the plan id and the item id, and returns the unmapped response, as addPlanItem
     * does.
     */
    fun removePlanItem(planId: String, planItemId: String): Single<PlanAndScheduledCartResponse> =
            api.removePlanItem(RemovePlanItemRequest(planId, planItemId))
                    .toV3Single()
                    .subscribeOn(Schedulers.io())

    /**
     * otherReasonText may be null and is passed into the request unchanged.
     */
    fun stopPlan(planId: String, otherReasonText: String?, questionOptionId: Int): Single<StopPlanResponse> =
            api.stopPlan(StopPlanRequest(planId, otherReasonText, questionOptionId))
                    .toV3Single()
                    .subscribeOn(Schedulers.io())

    /**
     * Maps to the response's scheduledCart field, in the same way the add and remove cart item
     * methods do.
     */
    fun scheduledCart(id: String): Single<Cart> =
            api.scheduledCart(id)
                    .toV3Single()
                    .subscribeOn(Schedulers.io())
                    .map { it.scheduledCart }

    /**
     * The item is wrapped together with the cart id in one request, and only the resulting cart is
     * emitted.
     */
    fun addScheduledCartItem(cartId: String, cartItem: CartItem): Single<Cart> =
            api.addScheduledCartItem(AddScheduledCartItemRequest(cartId, cartItem))
                    .toV3Single()
                    .subscribeOn(Schedulers.io())
                    .map { it.scheduledCart }

    /**
     * Calls api.changeCartItemQuantity and emits only the changed item, not the whole cart. It
     * takes no cart id, because the item id alone identifies the line.
     */
    fun changeScheduledCartItemQuantity(cartItemId: String, quantity: Int): Single<CartItem> =
            api.changeCartItemQuantity(ChangeScheduledCartItemQuantityRequest(cartItemId, quantity))
                    .toV3Single()
                    .subscribeOn(Schedulers.io())
                    .map { it.scheduledCartItem }

    /**
     * Like the other scheduled-cart edits, this emits the cart from the response.
     */
    fun removeScheduledCartItem(cartId: String, cartItemId: String): Single<Cart> =
            api.removeScheduledCartItem(RemoveScheduledCartItemRequest(cartId, cartItemId))
                    .toV3Single()
                    .subscribeOn(Schedulers.io())
                    .map { it.scheduledCart }

    /**
     * Prices the cart by its id only. The full response is returned unmapped.
     */
    fun priceScheduledCart(scheduledCartId: String): Single<PricedCartResponse> =
            api.priceScheduledCart(PriceScheduledCartRequest(scheduledCartId))
                    .toV3Single()
                    .subscribeOn(Schedulers.io())

    /**
     * Sends the VirtualCart object itself instead of an id, and returns the same response type as
     * priceScheduledCart.
     */
    fun priceScheduledCartVirtual(scheduledCart: VirtualCart): Single<PricedCartResponse> =
            api.priceScheduledCartVirtual(PriceVirtualCartRequest(scheduledCart))
                    .toV3Single()
                    .subscribeOn(Schedulers.io())

    /**
     * The SKU list goes into the request alongside the cart unchanged, so an empty list is sent as
     * it is.
     */
    fun priceProductsIfAdded(virtualCart: VirtualCart, productSkus: List<String>): Single<PricedCartResponse> =
            api.priceProductsIfAdded(PriceCartRequest(virtualCart, productSkus))
                    .toV3Single()
                    .subscribeOn(Schedulers.io())

    /**
     * Always requests the fixed question key "stop_plan" from QuestionsAPI.
     */
    fun cancelReasons(): Single<QuestionsResponse> =
            questionsAPI.questions("stop_plan")
                    .toV3Single()
                    .subscribeOn(Schedulers.io())

    /**
     * Here map comes before subscribeOn. subscribeOn still moves the subscription, and so the
     * network call, onto the io scheduler, so this order gives the same threading as the other
     * methods.
     */
    fun snoozePlanItem(planItemId: String): Single<Plan> =
            api.snoozePlanItem(planItemId)
                    .toV3Single()
                    .map { it.plan }
                    .subscribeOn(Schedulers.io())

    /**
     * Mirrors snoozePlanItem: it takes only the item id and emits the updated plan.
     */
    fun unSnoozePlanItem(planItemId: String): Single<Plan> =
            api.unSnoozePlanItem(planItemId)
                    .toV3Single()
                    .map { it.plan }
                    .subscribeOn(Schedulers.io())
}

/*
 * Puts an in-memory cache in front of the plan network source for plans and scheduled carts. Reads
 * look in memory first and fall back to the network, caching what comes back. Each write goes to
 * the network and, only on success, stores the returned plan, cart or cart item in memory so later
 * reads see it. Pricing and cancel-reason calls pass straight through. invalidate empties the
 * cache and can reload the first plan.
 */
package com.elbevia.app.data.redwood

import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.data.entity.questions.QuestionsResponse
import com.elbevia.app.data.redwood.entity.cart.Cart
import com.elbevia.app.data.redwood.entity.cart.CartItem
import com.elbevia.app.data.redwood.entity.cart.PricedCartResponse
import com.elbevia.app.data.redwood.entity.cart.VirtualCart
import com.elbevia.app.data.redwood.entity.plan.Plan
import com.elbevia.app.data.redwood.entity.plan.PlanAndScheduledCartResponse
import com.elbevia.app.data.redwood.entity.plan.PlanItem
import com.elbevia.app.data.redwood.entity.plan.StopPlanResponse
import com.elbevia.app.data.redwood.sources.PlanMemorySource
import com.elbevia.app.data.redwood.sources.PlanNetworkSource
import com.elbevia.app.domain.entity.boxes.BoxItemSource
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import org.joda.time.DateTime

class PlanDataStore(
    private val networkSource: PlanNetworkSource,
    val memorySource: PlanMemorySource
) : PlanDataStoreContract {

    /**
     * Returns the cached plan if memory holds one; otherwise it fetches the first plan and caches
     * it. map is used here only for that side effect and passes the plan through unchanged.
     */
    fun getFirstPlan(): Single<Plan> {
        val network = networkSource.firstPlan()
            .map {
                memorySource.storePlan(it)
                it
            }
        return memorySource.plan()
            .switchIfEmpty(network)
    }


    fun getPlan(planId: String): Single<Plan> {
        val network = networkSource.plan(planId)
            .doOnSuccess { memorySource.storePlan(it) }
        return memorySource.plan()
            .switchIfEmpty(network)
    }

    /**
     * Uses the same memory-first pattern as the plan reads, here for the scheduled cart.
     */
    fun getScheduledCart(id: String): Single<Cart> {
        val network = networkSource.scheduledCart(id)
            .doOnSuccess { memorySource.storeCart(it) }
        return memorySource.cart()
            .switchIfEmpty(network)
    }

    fun changePlanFrequency(planId: String, frequency: Int): Single<Plan> {
        return networkSource.changePlanFrequency(planId, frequency)
            .doOnSuccess { memorySource.storePlan(it) }
    }

    fun changePlanBillsAt(planId: String, billsAt: DateTime): Single<Plan> {
        // Joda's toDateTimeISO().toString() sends the date as an ISO 8601 string, offset included.
        return networkSource.changePlanBillsAt(planId, billsAt.toDateTimeISO().toString())
            .doOnSuccess { memorySource.storePlan(it) }
    }

    fun addPlanItem(planId: String, product: Product, quantity: Int): Single<PlanAndScheduledCartResponse> {
        // The new item carries the product's SKU. The response holds both the updated plan and the
        // scheduled cart, and both are cached.
        return networkSource.addPlanItem(planId, PlanItem("1", product.sku, quantity, null))
            .doOnSuccess {
                memorySource.storePlan(it.plan)
                memorySource.storeCart(it.scheduledCart)
            }
    }

    /**
     * The network result is a Pair, destructured into plan and cart, and both are cached on
     * success.
     */
    fun changePlanItemQuantity(planItemId: String, quantity: Int): Single<Pair<Plan, Cart>> {
        return networkSource.changePlanItemQuantity(planItemId, quantity)
            .doOnSuccess { (plan, cart) ->
                memorySource.storePlan(plan)
                memorySource.storeCart(cart)
            }
    }

    fun removePlanItem(planId: String, planItemId: String): Single<PlanAndScheduledCartResponse> {
        // map caches the cart and then the plan, and returns the response unchanged. On error,
        // nothing is cached.
        return networkSource.removePlanItem(planId, planItemId)
            .map {
                memorySource.storeCart(it.scheduledCart)
                memorySource.storePlan(it.plan)
                it
            }
    }

    /**
     * Items added here are tagged BoxItemSource.USER. The overload below does the same from a bare
     * SKU when no Product is at hand.
     */
    fun addScheduledCartItem(cartId: String, product: Product, quantity: Int): Single<Cart> {
        return networkSource.addScheduledCartItem(
            cartId,
            CartItem("1", product.sku, quantity, BoxItemSource.USER)
        )
            .doOnSuccess { memorySource.storeCart(it) }
    }

    fun addScheduledCartItem(cartId: String, productSku: String, quantity: Int): Single<Cart> {
        return networkSource.addScheduledCartItem(
            cartId,
            CartItem("1", productSku, quantity, BoxItemSource.USER)
        )
            .doOnSuccess { memorySource.storeCart(it) }
    }

    /**
     * Only the changed item comes back, so memory updates that item's quantity instead of
     * replacing the whole cart.
     */
    fun changeScheduledCartItemQuantity(cartItemId: String, quantity: Int): Single<CartItem> {
        return networkSource.changeScheduledCartItemQuantity(cartItemId, quantity)
            .doOnSuccess { memorySource.updateCartItemQuantity(it) }
    }

    fun removeScheduledCartItem(cartId: String, cartItemId: String): Single<Cart> {
        return networkSource.removeScheduledCartItem(cartId, cartItemId)
            .doOnSuccess { memorySource.storeCart(it) }
    }

    /**
     * Pricing calls go straight to the network and never touch memory.
     */
    fun priceScheduledCart(scheduledCartId: String): Single<PricedCartResponse> {
        return networkSource.priceScheduledCart(scheduledCartId)
    }

    fun priceScheduledCartVirtual(virtualCart: VirtualCart): Single<PricedCartResponse> {
        return networkSource.priceScheduledCartVirtual(virtualCart)
    }

    fun priceProductsIfAdded(virtualCart: VirtualCart, productSkus: List<String>): Single<PricedCartResponse> {
        return networkSource.priceProductsIfAdded(virtualCart, productSkus)
    }

    /**
     * Cancel reasons are fetched again on each subscription.
     */
    fun cancelReasons(): Single<QuestionsResponse> {
        return networkSource.cancelReasons()
    }

    /**
     * The response may carry no plan, so the plan is cached only when present, while the cart is
     * always stored.
     */
    fun stopPlan(planId: String, otherReasonText: String?, questionOptionId: Int): Single<StopPlanResponse> {
        return networkSource.stopPlan(planId, otherReasonText, questionOptionId)
            .doOnSuccess { (plan, cart) ->
                plan?.let { memorySource.storePlan(it) }
                memorySource.storeCart(cart)
            }
    }

    fun snoozePlanItem(planItemId: String): Single<Plan> {
        // Memory is cleared first and only the returned plan is stored back, unlike the item edits
        // above that also store a cart.
        return networkSource.snoozePlanItem(planItemId).doOnSuccess {
            memorySource.clear()
            memorySource.storePlan(it)
        }
    }

    fun unSnoozePlanItem(planItemId: String): Single<Plan> {
        // Uses the same clear-then-store order as snoozePlanItem.
        return networkSource.unSnoozePlanItem(planItemId).doOnSuccess {
            memorySource.clear()
            memorySource.storePlan(it)
        }
    }

    /**
     * The clear is deferred until subscription. With refresh, getFirstPlan runs afterwards,
     * reading memory or fetching afresh.
     */
    override fun invalidate(refresh: Boolean): Completable {
        val clear = Completable.fromAction { memorySource.clear() }
        if (refresh) {
            return clear.andThen(getFirstPlan().ignoreElement())
        }
        return clear
    }
}

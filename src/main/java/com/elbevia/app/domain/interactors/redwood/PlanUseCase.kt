/*
 * Manages a customer's subscription plan and its scheduled cart as RxJava streams over the plan,
 * customer, user, product and order data stores. Most reads start from the customer's first plan
 * id and resolve it through getPlan and PlanInfoMapper. Most changes go to planDataStore and then
 * re-fetch the plan, so callers receive the updated PlanInfo. Adding a product raises the quantity
 * of an unsnoozed plan item for the same SKU, and removing a scheduled cart item resets it to that
 * item's plan quantity. Pricing builds a VirtualCart from the scheduled cart's items and falls
 * back to the unpriced input on error.
 */
package com.elbevia.app.domain.interactors.redwood

import com.elbevia.app.data.ProductsDataStoreContract
import com.elbevia.app.data.UsersDataStoreContract
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.data.entity.users.LoginType
import com.elbevia.app.data.redwood.CustomerDataStoreContract
import com.elbevia.app.data.redwood.OrderDataStoreContract
import com.elbevia.app.data.redwood.PlanDataStore
import com.elbevia.app.data.redwood.entity.cart.Cart
import com.elbevia.app.data.redwood.entity.cart.CartItem
import com.elbevia.app.data.redwood.entity.cart.VirtualCart
import com.elbevia.app.domain.entity.boxes.BoxItem
import com.elbevia.app.domain.entity.boxes.mapper.BoxItemMapper
import com.elbevia.app.domain.entity.redwood.PlanInfo
import com.elbevia.app.domain.entity.redwood.PricedScheduledCart
import com.elbevia.app.shop.DSCShop

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

import org.joda.time.DateTime

/**
 * The stores marked internal can be reached by the mapper and function objects that receive this
 * instance.
 */
open class PlanUseCase(
    internal val planDataStore: PlanDataStore,
    private val customerDataStore: CustomerDataStoreContract,
    internal val usersDataStore: UsersDataStoreContract,
    internal val productsDataStore: ProductsDataStoreContract,
    internal val orderDataStore: OrderDataStoreContract
) {
    open fun getFirstPlan(): Maybe<PlanInfo> = customerDataStore.me()
        .flatMapMaybe {
            // Only the first plan id is used, and a customer without plans completes empty instead
            // of failing.
            if (it.planIds.isEmpty()) {
                Maybe.empty()
            } else {
                getPlan(it.planIds.first()).toMaybe()
            }
        }

    fun isPlanActive(): Single<Boolean> =
        when {
            // When the login type is NONE, the result is false without calling the customer store.
            usersDataStore.getLoginType() == LoginType.NONE -> Single.just(false)
            else -> customerDataStore.me()
                .flatMap {
                    when {
                        // The planIds list only decides whether there is a plan at all; whether it
                        // is active comes from IsPlanActiveMapper applied to planDataStore's first
                        // plan.
                        it.planIds.isEmpty() -> Single.just(false)
                        else -> planDataStore.getFirstPlan().map(IsPlanActiveMapper)
                    }
                }
        }

    fun getScheduledCart(): Maybe<Cart> = getFirstPlan()
        .flatMap {
            // A missing or inactive plan yields an empty Maybe, so the cart is fetched only for an
            // active plan.
            if (it.isActive) {
                planDataStore.getScheduledCart(it.scheduledCart.id).toMaybe()
            } else {
                Maybe.empty()
            }
        }

    // A missing cart id yields a placeholder empty cart
    internal fun getScheduledCart(cartId: String?): Single<Cart> =
        if (cartId == null) {
            Single.just(Cart("empty"))
        } else {
            planDataStore.getScheduledCart(cartId)
        }

    /**
     * flatMap lets PlanInfoMapper return its own stream, so building a PlanInfo may make further
     * calls through this use case.
     */
    fun getPlan(planId: String) = planDataStore
        .getPlan(planId)
        .flatMap(PlanInfoMapper(this))

    fun getSnoozedItems(planId: String? = null): Single<List<BoxItem>> = when {
        // With snoozing turned off in the shop, the result is an empty list; a null planId falls
        // back to the plan store's first plan.
        DSCShop.isSnoozeEnabled() -> when (planId) {
            null -> planDataStore.getFirstPlan()
            else -> planDataStore.getPlan(planId)
        }.flatMap(SnoozedItemsMapper(this))
        else -> Single.just(emptyList())
    }

    /**
     * Completes empty when the customer has no plan.
     */
    fun getSnoozedBillDate(): Maybe<String> = getFirstPlan().map(SnoozedBillDateMapper)

    fun addPlanItem(
        planId: String,
        product: Product,
        quantity: Int
    ): Single<PlanInfo> =
        getPlan(planId)
            .flatMap(AddPlanItemFunction(this, planId, product))
            .flatMap { plan ->
                val existingItem = plan.planInfoItems.firstOrNull {
                    // Snoozed items are skipped, so a product whose only plan item is snoozed is
                    // added as a new item through planDataStore.addPlanItem. For example, an
                    // unsnoozed item with quantity 2 plus an added quantity of 3 calls
                    // changePlanItemQuantity with 5.
                    it.productSku == product.sku && it.snoozeUntil == null
                }

                // An active plan item for the product gets its quantity raised instead of a new item
                existingItem?.let { planItemInfo ->
                    planItemInfo.id?.let {
                        // Whatever either branch emits is dropped by the last flatMap, which
                        // re-fetches the plan so the result shows the change.
                        changePlanItemQuantity(
                            it,
                            planItemInfo.quantity + quantity
                        )
                            .andThen(Single.just(plan.scheduledCart.id))
                    } ?: Single.error(IllegalStateException("Existing plan item's id is null"))
                } ?: planDataStore.addPlanItem(planId, product, quantity)
            }
            .flatMap { getPlan(planId) }

    /**
     * Only completion matters here, because the store's emitted value is dropped.
     */
    fun changePlanItemQuantity(
        planItemId: String,
        quantity: Int
    ) = planDataStore.changePlanItemQuantity(
        planItemId,
        quantity
    ).ignoreElement()

    /**
     * Unlike the frequency and bill-date changes, the store's result is returned without
     * re-fetching the plan.
     */
    fun removePlanItem(
        planId: String,
        itemId: String
    ) = planDataStore.removePlanItem(
        planId,
        itemId
    )

    /**
     * AddScheduledCartItemFunction decides from the fetched cart how the product is added, and the
     * plan is then re-fetched.
     */
    fun addScheduledCartItem(
        planId: String,
        cartId: String,
        product: Product,
        quantity: Int
    ) = planDataStore
        .getScheduledCart(cartId)
        .flatMap(AddScheduledCartItemFunction(this, product, quantity, planId, cartId))
        .flatMap { getPlan(planId) }

    fun changeScheduledCartItemQuantity(
        cartItemId: String,
        quantity: Int
    ) = planDataStore.changeScheduledCartItemQuantity(
        cartItemId,
        quantity
    )

    fun removeScheduledCartItem(
        cartId: String,
        cartItemId: String
    ) = getFirstPlan()
        .flatMapCompletable {
            // The cart item is looked up in the first plan's scheduled cart, not by cartId. If
            // cartItemId is not in that cart, first throws and the Completable fails. With no
            // plan, it completes without doing anything. Example: a cart item for SKU A with an
            // unsnoozed plan item of quantity 2 is set back to 2 rather than removed.
            val existingPlanItem = it.planInfoItems.firstOrNull { planItem ->
                planItem.productSku == it.scheduledCart.items.first { cartItem ->
                    cartItem.id == cartItemId
                }.product.sku && planItem.snoozeUntil == null
            }
            // While an active plan item exists for the product, the cart item is reset to the plan quantity
            existingPlanItem?.let { planItem ->
                changeScheduledCartItemQuantity(
                    cartItemId,
                    planItem.quantity
                ).ignoreElement()
            }
                ?: checkForFreeHandleAndRemove(
                    cartItemId,
                    planDataStore
                        .removeScheduledCartItem(
                            cartId,
                            cartItemId
                        )
                )
                    .ignoreElement()
        }

    /**
     * Only cartridge products trigger an order lookup. Orders and the plan are zipped into one
     * value, and the selector gets the caller's stream to decide what runs; any other product
     * returns the stream unchanged.
     */
    internal fun checkForFreeHandleAndAdd(
        planId: String,
        product: Product,
        single: Single<PlanInfo>
    ): Single<PlanInfo> = if (product.isCartridges) {
        orderDataStore.getOrders()
            .zipWith(getPlan(planId), CheckForFreeHandleAndAddZip(product))
            .flatMap(CheckForFreeHandleAndAddSelector(this, product, single))
    } else {
        single
    }

    /**
     * With no active plan, getScheduledCart completes empty and
     * CheckForFreeHandleAndRemoveFunction is never called.
     */
    private fun <T> checkForFreeHandleAndRemove(cartItemId: String, single: Single<T>): Maybe<T> =
        getScheduledCart()
            .flatMap(CheckForFreeHandleAndRemoveFunction(this, cartItemId, single))

    /**
     * The plan is re-fetched after the change so the new frequency shows in the returned PlanInfo.
     */
    fun changePlanFrequency(
        planId: String,
        frequency: Int
    ) = planDataStore.changePlanFrequency(
        planId,
        frequency
    ).flatMap { getPlan(planId) }

    fun changePlanBillsAt(
        planId: String,
        billsAt: DateTime
    ) = planDataStore.changePlanBillsAt(
        planId,
        billsAt
    ).flatMap { getPlan(planId) }

    /**
     * Uses the plan store's first plan directly rather than the customer's planIds.
     */
    fun getMappedScheduledCart(): Single<PricedScheduledCart> =
        planDataStore.getFirstPlan()
            .flatMap(PlanScheduledCartMapper(this))

    fun getPriceProductIfAdded(product: Product) =
        getFirstPlan().flatMapSingle { priceProductIfAdded(it, product) }

    /**
     * Only this one SKU is priced against the current cart. Because of toSingle, a customer
     * without a plan gets a NoSuchElementException instead of an empty result.
     */
    fun getPricedCartItem(product: Product) = getFirstPlan().flatMapSingle { planInfo ->
        planDataStore
            .priceProductsIfAdded(
                VirtualCart(
                    planInfo.scheduledCart.items.map { BoxItemMapper.mapToCartItem(it) }
                ),
                listOf(product.sku)
            )
    }
        .map(PricedCartItemSelector)
        .toSingle()

    /**
     * toSingle fails when there is no plan, and onErrorReturn turns that failure, like any other,
     * into the unpriced input list.
     */
    fun getPriceProductsIfAdded(products: List<Product>) = getFirstPlan()
        .toSingle()
        .flatMap {
            getPriceProductsIfAdded(
                it,
                products
            )
        }
        .onErrorReturn { products }

    /**
     * Prices the input products as if they were added to the plan's scheduled cart.
     * On error the input products are returned unchanged.
     */
    fun getPriceProductsIfAdded(
        planInfo: PlanInfo,
        products: List<Product>
    ) = planDataStore
        .priceProductsIfAdded(
            VirtualCart(
                planInfo.scheduledCart.items.map { BoxItemMapper.mapToCartItem(it) }
            ),
            products.map { it.sku }
        )
        .map(PricedProductPriceUpdater(products))
        .onErrorResumeNext {
            Single.just(products)
        }

    /**
     * Prices the input product as if it was added to the plan's scheduled cart.
     * On error the input product is returned unchanged.
     */
    fun priceProductIfAdded(
        planInfo: PlanInfo,
        product: Product
    ) = planDataStore
        .priceProductsIfAdded(
            VirtualCart(
                planInfo.scheduledCart.items.map { BoxItemMapper.mapToCartItem(it) }
            ),
            listOf(product.sku)
        )
        .map(ProductPriceUpdater(product))
        .onErrorResumeNext {
            Single.just(product)
        }

    fun priceProductIfAdded(
        product: Product,
        quantity: Int
    ) = getFirstPlan()
        .map(ScheduledCartMapper)
        .flatMap { cartItems ->
            val items = cartItems.toMutableList()

            // toMutableList copies only the list, so setting quantity changes the CartItem objects
            // that ScheduledCartMapper returned. The quantity replaces the existing one rather
            // than adding to it: an item at 1 priced with quantity 4 becomes 4. Snoozed state is
            // not checked here.
            when (val existingItem = items.firstOrNull { it.productSku == product.sku }) {
                null -> items.add(
                    CartItem(
                        productSku = product.sku,
                        quantity = quantity
                    )
                )
                else -> existingItem.quantity = quantity
            }

            // The whole modified cart is priced, and PricedItemPriceFunction takes the product's
            // price from that result; with no plan the stream completes empty.
            planDataStore
                .priceScheduledCartVirtual(VirtualCart(items))
                .toMaybe()
        }
        .map(PricedItemPriceFunction(product, quantity))

    fun cancelReasons() = planDataStore.cancelReasons()

    fun stopPlan(
        planId: String,
        otherReasonText: String?,
        questionOptionId: Int
    ) = planDataStore.stopPlan(
        planId,
        otherReasonText,
        questionOptionId
    )

    /**
     * Snoozing an item removes it from the quantity merging in addPlanItem and
     * removeScheduledCartItem until it is unsnoozed.
     */
    fun snoozePlanItem(planItemId: String) = planDataStore.snoozePlanItem(planItemId)

    fun unSnoozePlanItem(planItemId: String) = planDataStore.unSnoozePlanItem(planItemId)
}

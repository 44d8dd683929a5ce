/*
 * Works out which DLEStatus to show from login state, customer plans, the first plan and the order
 * list. Each public method first makes a cheap check, then zips the orders Maybe with the
 * first-plan Maybe and walks an ordered when in which the first matching branch wins. If either
 * Maybe completes empty, the zip emits nothing and defaultIfEmpty supplies a fallback.
 * getLastOrder picks the order whose dates drive the welcome path.
 */
package com.elbevia.app.domain.interactors.dle

import com.elbevia.app.data.UsersDataStoreContract
import com.elbevia.app.data.entity.dle.DLEStatus
import com.elbevia.app.data.entity.users.LoginType
import com.elbevia.app.data.redwood.entity.plan.Plan
import com.elbevia.app.domain.entity.boxes.Box
import com.elbevia.app.domain.entity.redwood.PlanInfo
import com.elbevia.app.domain.interactors.StarterSetUseCase
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase
import com.elbevia.app.domain.interactors.redwood.OrderUseCase
import com.elbevia.app.domain.interactors.redwood.PlanUseCase
import com.elbevia.app.oc.api.OCRepoContract
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.utils.DateUtils
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import org.joda.time.DateTime

class DLEStatusUseCase(
    private val usersDataStore: UsersDataStoreContract,
    private val ocRepo: OCRepoContract,
    private val customerUseCase: CustomerUseCase,
    private val planUseCase: PlanUseCase,
    private val orderUseCase: OrderUseCase,
    private val starterSetUseCase: StarterSetUseCase
) {

    companion object

    fun getStatus(): Single<DLEStatus> {
        // Logged-out users return early, before any order, plan or customer source is asked for.
        return if (usersDataStore.getLoginType() == LoginType.NONE) {
            Single.just(DLEStatus.LOGGED_OUT)
        } else {
            val orderInfo: Maybe<List<Box>> = orderUseCase.getOrders().toMaybe()
            val planInfo = planUseCase.getFirstPlan()
            // The order and plan sources are only zipped when the customer has a plan; without one
            // the result is BM2_EMPTY_SCHEDULED_CART.
            customerUseCase.hasAnyPlan().flatMap { hasplan ->
                if (hasplan){
                    val bm2Zip = Maybe.zip(orderInfo, planInfo, BiFunction<List<Box>, PlanInfo, DLEStatus> { orders, planInfo ->

                        val time = DateTime.now()
                        // createdAt is only dereferenced for an active plan, because &&
                        // short-circuits, and it must then be non-null or the Single errors. A day
                        // difference of 0, 1 or 2 makes NEW_SUBSCRIBER win over every later
                        // branch.
                        val isPlanNewerThanThreeDays = planInfo.isActive && DateUtils.getDiffInDays(planInfo.createdAt!!, time) in 0..2
                        when {
                            isPlanNewerThanThreeDays -> DLEStatus.NEW_SUBSCRIBER
                            planInfo.isActive && orders.isNotEmpty() && orders.first().shippedAt != null
                                    && DateUtils.getDiffInDays(time, orders.first().shippedAt!!) < 7
                            -> DLEStatus.BOX_SHIPPED_RECENTLY

                            // An active plan with no scheduled items stops here, so the later
                            // active-plan branches only see a non-empty cart.
                            planInfo.isActive && planInfo.scheduledCart.items.isEmpty() -> DLEStatus.BM2_EMPTY_SCHEDULED_CART
                            planInfo.isActive && orders.isNotEmpty() && orders.first().shippedAt != null
                                    && DateUtils.getDiffInDays(orders.first().shippedAt!!, time) >= 7
                                    && DateUtils.getDiffInDays(time, planInfo.billsAt!!) >= 8
                            -> DLEStatus.BM2_BETWEEN_ORDERS

                            // The bill-date ranges are tried in order: a difference of 5 gives
                            // NEXT_BILL_DATE_NEARING, while 2 or any negative value gives
                            // IN_A_FEW_DAYS, and 8 or more falls through to the status checks.
                            planInfo.isActive && DateUtils.getDiffInDays(planInfo.billsAt!!, time) in 4..7
                            -> DLEStatus.BM2_NEXT_BILL_DATE_NEARING

                            planInfo.isActive && DateUtils.getDiffInDays(planInfo.billsAt!!, time) <= 3
                            -> DLEStatus.BM2_NEXT_BILL_DATE_IN_A_FEW_DAYS

                            planInfo.status == Plan.Status.SUSPENDED
                            -> DLEStatus.SUSPENDED_SUBSCRIPTION

                            planInfo.status == Plan.Status.INACTIVE
                            -> DLEStatus.STOPPED_SUBSCRIPTION

                            else -> DLEStatus.BM2_EMPTY_SCHEDULED_CART
                        }
                    })
                    // An empty zip, with no orders or no first plan, falls back to the same value
                    // as the else branch.
                    return@flatMap bm2Zip.defaultIfEmpty(DLEStatus.BM2_EMPTY_SCHEDULED_CART)
                }else{
                    return@flatMap Single.just(DLEStatus.BM2_EMPTY_SCHEDULED_CART)
                }
            }
        }
    }

    fun getWelcomeStatus(): Single<DLEStatus> {
        return isFullServiceGuest().flatMap { isFullServiceGuest ->
            if (isFullServiceGuest)
                Single.just(DLEStatus.GUEST_FSC_WELCOME)
            else
                getWelcomeStatusBM2()
        }
    }

    /**
     * A selected starter set is enough on its own; otherwise the user must be a guest or shell
     * user and the shop must have the full_service_funnel feature.
     */
    private fun isFullServiceGuest(): Single<Boolean> {
        return customerUseCase.isGuestOrShellUser().map { isGuestOrShellUser ->
            (starterSetUseCase.hasSelectedStarterSet()) || (isGuestOrShellUser && DSCShop.hasFeature("full_service_funnel"))
        }
    }

    private fun getWelcomeStatusBM2(): Single<DLEStatus> {
        val orderInfo: Maybe<List<Box>> = orderUseCase.getOrders().toMaybe()
        val planInfo = planUseCase.getFirstPlan()
        return customerUseCase.getCustomer().flatMap { customer ->
            if (customer.planIds.isNotEmpty()) {
                val bm2Zip = Maybe.zip(orderInfo, planInfo, BiFunction<List<Box>, PlanInfo, DLEStatus> { orders, planInfo ->
                    val lastOrder = getLastOrder(orders)
                    val time = DateTime.now()
                    // Both flags are false when there is no last order or the date they need is
                    // null.
                    val isNewOrderInProcessing = lastOrder?.orderedAt?.let {
                        DateUtils.getDiffInDays(time, it) <= 3
                    } ?: false
                    val isOrderShippedInWeek = lastOrder?.shippedAt?.let {
                        DateUtils.getDiffInDays(time, it) <= 5
                    } ?: false

                    val isPlanNewerThanThreeDays = planInfo.isActive && DateUtils.getDiffInDays(planInfo.createdAt!!, time) in 0..2
                    when {
                        isPlanNewerThanThreeDays -> DLEStatus.NEW_SUBSCRIBER

                        // For an active plan these two branches are complements, so the suspended,
                        // stopped and NSRQ branches are only reached by inactive plans.
                        planInfo.isActive && (isOrderShippedInWeek || isNewOrderInProcessing)
                        -> DLEStatus.BOX_SHIPPED_RECENTLY

                        planInfo.isActive && (isOrderShippedInWeek || isNewOrderInProcessing).not()
                        -> DLEStatus.BM2_BETWEEN_ORDERS

                        planInfo.status == Plan.Status.SUSPENDED
                        -> DLEStatus.SUSPENDED_SUBSCRIPTION

                        planInfo.status == Plan.Status.INACTIVE
                        -> DLEStatus.STOPPED_SUBSCRIPTION

                        else -> DLEStatus.NSRQ
                    }
                })
                return@flatMap bm2Zip.defaultIfEmpty(DLEStatus.NSRQ)
            } else {
                return@flatMap Single.just(DLEStatus.NSRQ)
            }
        }
    }

    // Returns the most recently ordered box; orders without an order date are skipped
    fun getLastOrder(orders: List<Box>): Box? {
        // The search starts from the first order, so if no order has an orderedAt, the first one
        // is returned even though it has no date.
        if (orders.isEmpty()) { return null }
        var last = orders.first()
        orders.forEach { order ->
            if (order.orderedAt != null) {
                // Strict < keeps the earlier of two equal dates: for [null, t1, t2, t2] with t1 <
                // t2, the third order is returned.
                if (last.orderedAt == null || last.orderedAt!! < order.orderedAt!!) {
                    last = order
                }
            }
        }
        return last
    }
}

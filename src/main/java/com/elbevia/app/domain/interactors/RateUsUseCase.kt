/*
 * Decides whether to show a rate-us dialog and records the user's response through
 * UsersDataStoreContract. The dialog needs a delivered box in the user's history, a login type
 * other than NONE, the store's show flag and a passed timeout. disableDialog and
 * updateLastShowingTime pass straight through to the store.
 */
package com.elbevia.app.domain.interactors

import com.elbevia.app.data.UsersDataStoreContract
import com.elbevia.app.data.entity.users.LoginType
import com.elbevia.app.data.entity.users.SubscriptionEntity
import com.elbevia.app.domain.entity.boxes.Box
import com.elbevia.app.domain.entity.subscription.Subscription
import com.elbevia.app.domain.interactors.boxes.BoxHistoryUseCase
import com.elbevia.app.domain.interactors.redwood.OrderUseCase
import com.elbevia.app.domain.interactors.redwood.PlanUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.zipWith
import io.reactivex.rxjava3.schedulers.Schedulers

class RateUsUseCase(
    private val historyUseCase: BoxHistoryUseCase,
    private val usersDataStore: UsersDataStoreContract,
    private val planUseCase: PlanUseCase,
    private val orderUseCase: OrderUseCase
) {

    /**
     * Operands are checked left to right with short-circuiting, so the blocking hasHistory lookup
     * always runs first, even when a cheaper store check would fail.
     */
    fun eligibleForDialog(): Boolean =
        hasHistory() && usersDataStore.getLoginType() != LoginType.NONE && usersDataStore.shouldShowRateUs() && usersDataStore.isRateUsTimeoutPassed()


    fun disableDialog() = usersDataStore.disableRateUs()
    fun updateLastShowingTime() = usersDataStore.updateRateUsTimeout()

    /**
     * With an active plan, orders are checked. Otherwise an ACTIVE subscription uses box history,
     * and anything else yields an empty list, hence false. blockingGet holds the calling thread
     * and rethrows any error.
     */
    private fun hasHistory() = planUseCase.isPlanActive()
        .zipWith(usersDataStore.getSubscription()){ isPlanActive: Boolean, subscription: SubscriptionEntity ->
                isPlanActive to Subscription.Status.fromString(subscription.status)
        }
        .flatMap { (isPlanActive: Boolean,  subscriptionStatus: Subscription.Status)  ->
            when {
                isPlanActive -> orderUseCase.getOrders()
                subscriptionStatus == Subscription.Status.ACTIVE -> historyUseCase.getHistoryBoxes()
                else -> Single.just(emptyList<Box>())
            }
        }
        .map{ it.any { box -> box.deliveredAt != null } }
        .subscribeOn(Schedulers.io())
        .blockingGet()
}

/*
 * Skips one month of the current subscription by reading the stored subscription, sending a fixed
 * one-month pause request for it, then invalidating the user data.
 */
package com.elbevia.app.domain.interactors

import com.elbevia.app.data.UsersDataStoreContract
import com.elbevia.app.domain.entity.subscription.request.ChangeSubscriptionRequest
import com.elbevia.app.domain.entity.subscription.request.PauseSubscriptionPayload
import com.elbevia.app.domain.network.users.SubscriptionAPI
import com.elbevia.base.utils.toV3Single
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers

class SkipMonthUseCase(
    val subscriptionAPI: SubscriptionAPI,
    val usersDataStore: UsersDataStoreContract
) {

    fun skipMonth(): Completable {
        // A subscription without an id is still sent, with an empty id. The invalidation runs only
        // after the pause call succeeds, and any error from reading, pausing or invalidating ends
        // the Completable with that error.
        return usersDataStore.getSubscription()
            .flatMap { subscription ->
                subscriptionAPI.pauseSubscription(
                    subscription.id ?: "",
                    ChangeSubscriptionRequest(
                        PauseSubscriptionPayload(
                            1,
                            "One Month Skip",
                            "one_month_skip"
                        )
                    )
                )
                    .toV3Single()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
            .flatMapCompletable { usersDataStore.invalidate(false) }
    }

}

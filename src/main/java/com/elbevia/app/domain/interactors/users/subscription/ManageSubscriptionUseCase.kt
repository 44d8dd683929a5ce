/*
 * Changes the current user's subscription on the server and then refreshes cached user data. Each
 * public method first reads the stored subscription from usersDataStore and uses its id in a
 * SubscriptionAPI request. Only after that request succeeds does it call invalidate(false), so
 * later reads reflect the change. Network calls are subscribed on io and observed on the main
 * thread. Frequency and blade changes share changeSubscription, each filling in the value it
 * leaves unchanged from current state.
 */
package com.elbevia.app.domain.interactors.users.subscription

import com.elbevia.app.data.UsersDataStoreContract
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.domain.entity.subscription.SubscriptionMapper
import com.elbevia.app.domain.entity.subscription.request.ChangeSubscriptionRequest
import com.elbevia.app.domain.entity.subscription.request.PauseSubscriptionPayload
import com.elbevia.app.domain.entity.subscription.request.ResumeSubscriptionPayload
import com.elbevia.app.domain.interactors.boxes.GetSelectedBladeUseCase
import com.elbevia.app.domain.network.users.SubscriptionAPI
import com.elbevia.base.utils.toV3Completable
import com.elbevia.base.utils.toV3Single

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers

class ManageSubscriptionUseCase(
    val usersDataStore: UsersDataStoreContract,
    val apiService: SubscriptionAPI,
    val selectedBladeUseCase: GetSelectedBladeUseCase
) {

    /**
     * monthNumber is sent unchanged in the pause payload; a null subscription id makes the !!
     * throw inside flatMap, which fails the Completable instead of crashing.
     */
    fun pauseSubscription(monthNumber: Int): Completable =
        usersDataStore.getSubscription()
            .flatMap { subscription ->
                apiService.pauseSubscription(
                    subscription.id!!,
                    ChangeSubscriptionRequest(PauseSubscriptionPayload(monthNumber))
                ).toV3Single()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
            .flatMapCompletable {
                // invalidate is called inside flatMapCompletable, so it runs only after the pause
                // response arrives; the response value itself is ignored.
                usersDataStore.invalidate(false)
            }

    /**
     * invalidate(false) clears the caches when it is called, so it is deferred until the resume
     * call completes.
     */
    fun resumeSubscription(immediately: Boolean): Completable =
        usersDataStore.getSubscription()
            .flatMapCompletable { subscription ->
                apiService.resumeSubscription(
                    subscription.id!!,
                    ChangeSubscriptionRequest(ResumeSubscriptionPayload(immediately))
                ).toV3Completable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
            .andThen(Completable.defer { usersDataStore.invalidate(false) })

    /**
     * Keeps the currently selected blade and sends only the new frequency; if no blade is
     * selected, the !! throws and the Completable errors before any request is made.
     */
    fun updateFrequency(frequency: Int): Completable =
        usersDataStore.getSubscription()
            .flatMapCompletable { subscription ->
                changeSubscription(
                    subscription.id!!,
                    selectedBladeUseCase.getSelectedBlade()!!.productId,
                    frequency
                )
            }

    /**
     * Keeps the stored frequency and swaps only the blade: with a stored frequency of 4, the new
     * blade's productId is sent together with 4.
     */
    fun changeBlade(blade: Product): Completable =
        usersDataStore.getSubscription()
            .flatMapCompletable { subscription ->
                changeSubscription(subscription.id!!, blade.productId, subscription.frequency)
            }

    /**
     * Both change paths end here: SubscriptionMapper builds the payload from blade id and
     * frequency, and defer makes invalidate(false) run only after the change request completes,
     * not when the chain is assembled.
     */
    private fun changeSubscription(
        subscriptionId: String,
        bladeId: Long,
        frequency: Int
    ): Completable =
        apiService.changeSubscription(
            subscriptionId,
            ChangeSubscriptionRequest(
                SubscriptionMapper.toChangeBladeOrFrequencyPayload(
                    bladeId,
                    frequency
                )
            )

        ).toV3Completable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .andThen(Completable.defer { usersDataStore.invalidate(false) })
}

/*
 * Presents the standalone cart as the current box and keeps a count stream in step with it. At
 * construction it forwards the cart's count stream into countChangedEvents. Each login, logout and
 * purchase event then asks the cart to re-read its count, so the new value reaches subscribers
 * through that forwarded stream. Errors in these event streams are logged and end that
 * subscription.
 */
package com.elbevia.app.domain.interactors.boxes

import com.elbevia.app.data.ProductsDataStoreContract
import com.elbevia.app.domain.entity.boxes.Box
import com.elbevia.app.domain.entity.boxes.BoxItem
import com.elbevia.app.domain.interactors.redwood.StandaloneCartUseCase
import com.elbevia.app.domain.interactors.users.auth.LoginUseCase
import com.elbevia.app.domain.interactors.users.auth.LogoutUseCase
import com.elbevia.app.domain.interactors.users.subscription.NewPurchaseUseCase
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import timber.log.Timber

/**
 * Specific BoxUseCase for Current Boxes.
 */
open class CurrentBoxUseCase constructor(
    private val logoutUseCase: LogoutUseCase,
    private val loginUseCase: LoginUseCase,
    productsDataStore: ProductsDataStoreContract,
    newPurchaseUseCase: NewPurchaseUseCase,
    private val standaloneCartUseCase: StandaloneCartUseCase
) : BoxUseCase(productsDataStore) {

    /**
     * A BehaviorSubject replays the latest count to each new subscriber, and replays nothing
     * before the first emission. It follows the count of the standalone cart, the current box.
     */
    val countChangedEvents: Subject<Int> = BehaviorSubject.create<Int>()

    init {
        // Subscribing the subject directly also passes on the cart stream's completion or error,
        // after which the subject emits nothing more.
        standaloneCartUseCase.countChangedEvents.subscribe(countChangedEvents)
        // flatMapCompletable runs updateBoxCount for each login; if one run errors, the whole
        // login subscription ends and later logins no longer refresh the count.
        loginUseCase.loginEvents
            .flatMapCompletable { updateBoxCount() }
            .subscribe({}) { error -> Timber.e(error, "Error when subscribing to login events in CurrentBoxUseCase") }
        logoutUseCase.logoutEvents
            .flatMapCompletable { updateBoxCount() }
            .subscribe({}) { error -> Timber.e(error, "Error when subscribing to logout events in CurrentBoxUseCase") }

        newPurchaseUseCase.purchaseEvents
            .flatMapCompletable { updateBoxCount() }
            .subscribe({}) { error -> Timber.e(error, "Error when subscribing to purchase events in CurrentBoxUseCase") }
    }

    /**
     * toMaybe turns a successful cart into a single box, and a cart error into an error rather
     * than an empty result.
     */
    override fun getBox(): Maybe<Box> {
        return standaloneCartUseCase.getMappedStandaloneCart().toMaybe()
    }

    override fun addItem(boxItem: BoxItem): Completable {
        return Completable.complete()
    }

    override fun updateItem(boxItem: BoxItem): Completable {
        return Completable.complete()
    }

    override fun removeItem(boxItem: BoxItem): Completable {
        return Completable.complete()
    }

    /**
     * Asks the standalone cart to read its count again; countChangedEvents follows it.
     */
    private fun updateBoxCount(): Completable {
        // fromAction defers the call until subscription, so every event that flatMapCompletable
        // subscribes to runs a fresh refresh.
        return Completable.fromAction { standaloneCartUseCase.updateBoxCount() }
    }
}

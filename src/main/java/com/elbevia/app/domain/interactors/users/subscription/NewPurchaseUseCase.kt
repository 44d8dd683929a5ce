/*
 * Broadcasts a purchase-completed signal to current subscribers; PublishSubject keeps no history,
 * so later subscribers miss earlier purchases.
 */
package com.elbevia.app.domain.interactors.users.subscription

import io.reactivex.rxjava3.subjects.PublishSubject

class NewPurchaseUseCase {
    val purchaseEvents: PublishSubject<Any> = PublishSubject.create()

    fun purchaseCompleted() {
        purchaseEvents.onNext(Any())
    }
}

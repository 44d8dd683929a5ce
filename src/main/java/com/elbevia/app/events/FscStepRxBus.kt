/*
 * App-wide PublishSubject bus for full service checkout steps. setCheckoutStep pushes a step, and
 * only observers subscribed at that moment receive it.
 */
package com.elbevia.app.events

import com.elbevia.app.full_service_checkout.checkout.FullServiceCheckoutActivity.CheckoutStep

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object FscStepRxBus {

    private val subject: PublishSubject<CheckoutStep> = PublishSubject.create()

    fun setCheckoutStep(checkoutStep: CheckoutStep) {
        subject.onNext(checkoutStep)
    }

    fun getCheckoutStepObservable(): Observable<CheckoutStep> {
        return subject
    }

}

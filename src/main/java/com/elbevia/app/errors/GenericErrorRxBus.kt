/*
 * App-wide bus that relays GenericError values through a PublishSubject. Subscribers receive only
 * errors sent after they subscribe, and nothing is replayed to later subscribers.
 */
package com.elbevia.app.errors

import com.elbevia.app.R

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object GenericErrorRxBus {

    private val subject: PublishSubject<GenericError> = PublishSubject.create()

    fun setGenericError() {
        setError(GenericError(R.string.gifting_activity_generic_error))
    }

    fun setError(error: GenericError) {
        subject.onNext(error)
    }

    fun getErrorObservable(): Observable<GenericError> {
        return subject
    }

}

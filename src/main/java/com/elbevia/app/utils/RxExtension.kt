/*
 * RxJava 3 extensions that toggle a view's loader around a stream's lifetime and convert nullable
 * values to and from Maybe, Single and Optional.
 */
package com.elbevia.app.utils

import com.elbevia.app.ui.MVPView
import com.elbevia.app.utils.rx.Optional
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * The loader shows on subscribe and hides after success, error or completion; doAfterTerminate
 * does not run when the stream is disposed first.
 */
fun <T> Observable<T>.withLoadingStates(view: MVPView?) =
        this.doOnSubscribe { view?.showLoader() }
                .doAfterTerminate { view?.hideLoader() }

fun Completable.withLoadingStates(view: MVPView?) =
        this.doOnSubscribe { view?.showLoader() }
                .doAfterTerminate { view?.hideLoader() }

fun <T> Single<T>.withLoadingStates(view: MVPView?) =
        this.doOnSubscribe { view?.showLoader() }
                .doAfterTerminate { view?.hideLoader() }

fun <T> Maybe<T>.withLoadingStates(view: MVPView?) =
        this.doOnSubscribe { view?.showLoader() }
                .doAfterTerminate { view?.hideLoader() }

/**
 * A value becomes Optional(value), and an empty Maybe becomes Optional(null), so the Single always
 * emits.
 */
fun <T> Maybe<T>.toOptional(): Single<Optional<T>> {
    return map { Optional(it) }
            .defaultIfEmpty(Optional(null))
}

fun <T> T.toRxMaybe(): Maybe<T> {
    // A null receiver completes empty; any other value is emitted once.
    return Maybe.create { if(this == null) it.onComplete() else it.onSuccess(this) }
}

fun <T> Single<T>.toList() = map { listOf(it) }

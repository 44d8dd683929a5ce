/*
 * Contract for module views: loading and failure callbacks plus a stream of load outcomes.
 */
package com.elbevia.app.dle

import io.reactivex.rxjava3.core.Observable

interface ModuleView {

    fun getLoadedObservable(): Observable<State>

    fun onLoading()

    fun onFailed()

    enum class State {
        LOADED,
        FAILED;
    }
}

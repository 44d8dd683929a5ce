/*
 * Holds the bound view and a shared CompositeDisposable; onViewDestroyed nulls the view and clears
 * every subscription added through either helper.
 */
package com.elbevia.app.ui.presenters

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo

abstract class BasePresenter<V> {

    var view: V? = null
        private set

    protected val compositeDisposable = CompositeDisposable()

    open fun bindView(view: V?) {
        this.view = view
    }

    open fun onStart() {
    }

    open fun onStop() {
    }

    open fun onViewDestroyed() {
        this.view = null
        compositeDisposable.clear()
    }

    protected fun Disposable.addPresenterDisposable() {
        this.addTo(compositeDisposable)
    }

    /**
     * JvmName prevents a JVM signature clash with the extension above, which compiles to the same
     * name and parameter.
     */
    @JvmName("addPresenterDisposableOf")
    protected fun addPresenterDisposable(disposable: Disposable) {
        disposable.addTo(compositeDisposable)
    }
}

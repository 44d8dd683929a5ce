/*
 * Loads order history as soon as a view is bound and delivers it on the main thread. The
 * subscription is kept so that onViewDestroyed can dispose of it.
 */
package com.elbevia.app.box.history

import com.elbevia.app.domain.entity.boxes.Box
import com.elbevia.app.domain.interactors.redwood.OrderUseCase
import com.elbevia.app.ui.presenters.BasePresenter

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable

import timber.log.Timber

class HistoryBoxPresenter(private val orderUseCase: OrderUseCase) : BasePresenter<HistoryBoxView>() {
    private var disposable: Disposable? = null
    override fun bindView(view: HistoryBoxView?) {
        super.bindView(view)
        loadBoxHistory()
    }

    private fun loadBoxHistory() {
        disposable = orderUseCase.getOrders()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ boxes: List<Box> -> view?.setBoxes(boxes.take(6)) }) { e -> Timber.e(e, "Error when getting history boxes") }
    }

    override fun onViewDestroyed() {
        super.onViewDestroyed()
        disposable?.dispose()
    }

    companion object
}

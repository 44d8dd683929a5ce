/*
 * Fetches how-it-works content through the use case, maps it with HowItWorksMapper on the io
 * scheduler and hands the resulting tip list to the bound view on the main thread. Its one
 * subscription lives in its own field rather than the shared composite, so onViewDestroyed
 * disposes it explicitly after the base cleanup.
 */
package com.elbevia.app.ui.how_it_works

import com.elbevia.app.domain.interactors.HowItWorksUseCase
import com.elbevia.app.ui.presenters.BasePresenter
import com.elbevia.app.utils.withLoadingStates

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import timber.log.Timber

class HowItWorksPresenter(private val howItWorksUseCase: HowItWorksUseCase) :
    BasePresenter<HowItWorksView>() {

    private var disposable: Disposable? = null

    fun loadContent() {

        val contentObservable = howItWorksUseCase.getHowItWorksContent()
            .map { content -> HowItWorksMapper.mapToViewModel(content) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        disposable = contentObservable.withLoadingStates(view).subscribe({
            view?.showHowItWorksTips(it)
        }, {
            // Failures are only logged; the view receives no tips.
            Timber.e(it, "Error when fetching, how it works content")
        })
    }

    override fun onViewDestroyed() {
        super.onViewDestroyed()
        disposable?.dispose()
    }
}

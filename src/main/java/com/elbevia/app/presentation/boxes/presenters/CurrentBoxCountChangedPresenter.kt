package com.elbevia.app.presentation.boxes.presenters

import com.elbevia.app.domain.interactors.StarterSetUseCase
import com.elbevia.app.domain.interactors.boxes.CurrentBoxUseCase
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase
import com.elbevia.app.domain.interactors.redwood.StandaloneCartUseCase
import com.elbevia.app.presentation.boxes.views.CurrentBoxCountChangedView
import com.elbevia.app.ui.presenters.BasePresenter

import io.reactivex.rxjava3.disposables.Disposable

import timber.log.Timber

/**
 * UseCase-driven presenter for the User's current box or cart size counts.
 *
 * If you are just looking to display the current size of a box or cart,
 * feel free to derive from this presenter and work away.
 */
open class CurrentBoxCountChangedPresenter<V: CurrentBoxCountChangedView>(
        val currentBoxUseCase: CurrentBoxUseCase,
        private val customerUseCase: CustomerUseCase,
        val standaloneCartUseCase: StandaloneCartUseCase,
        private val starterSetUseCase: StarterSetUseCase
) : BasePresenter<V>() {

    /**
     * Kept so the count subscription can be disposed when the view is destroyed.
     */
    private var disposable: Disposable? = null

    override fun onStart() {
        super.onStart()

        // Starter-flow eligibility wins, and those users always get the standalone cart count.
        // Otherwise plan users get the cart count and all others the current box count.
        disposable =
                if (starterSetUseCase.isEligibleForStarterFlow()) {
                    standaloneCartUseCase.countChangedEvents
                } else {
                    customerUseCase.isPlanUser().flatMapObservable { isPlanUser ->
                        if (isPlanUser) standaloneCartUseCase.countChangedEvents else currentBoxUseCase.countChangedEvents
                    }
                }.subscribe({ count ->
                    Timber.d("Update counter $count")
                    // When there is no view, the count is dropped.
                    view?.updateCurrentBoxSize(count)
                }, CurrentBoxCountChangedErrorLogger)
    }

    override fun onViewDestroyed() {
        // Disposed before super, and nulled so that repeat calls do nothing.
        disposable?.dispose()
        disposable = null
        super.onViewDestroyed()
    }
}

/*
 * Handles a blade switch in two steps. switchRazor only reads the subscription box and asks the
 * view to confirm, changing nothing, while switchBlade sends the change through
 * manageSubscriptionUseCase. Both deliver results on the main thread and add their subscriptions
 * to compositeDisposable. On error they only log through Timber.
 */
package com.elbevia.app.ui.presenters

import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.domain.interactors.StarterSetUseCase
import com.elbevia.app.domain.interactors.boxes.CurrentBoxUseCase
import com.elbevia.app.domain.interactors.boxes.GetSelectedBladeUseCase
import com.elbevia.app.domain.interactors.boxes.SubscriptionBoxUseCase
import com.elbevia.app.domain.interactors.products.BladesUseCase
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase
import com.elbevia.app.domain.interactors.redwood.StandaloneCartUseCase
import com.elbevia.app.domain.interactors.users.subscription.ManageSubscriptionUseCase
import com.elbevia.app.presentation.blades.BaseBladesPresenter
import com.elbevia.app.ui.views.SwitchBladeView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import timber.log.Timber

/**
 * Generic over V so any SwitchBladeView subtype can use it; all use cases except the two kept here
 * go to BaseBladesPresenter.
 */
class SwitchBladePresenter<V: SwitchBladeView>(
        currentBoxUseCase: CurrentBoxUseCase,
        bladesUseCase: BladesUseCase,
        selectedBladeUseCase: GetSelectedBladeUseCase,
        private val subscriptionBoxUseCase: SubscriptionBoxUseCase,
        private val manageSubscriptionUseCase: ManageSubscriptionUseCase,
        customerUseCase: CustomerUseCase,
        standaloneCartUseCase: StandaloneCartUseCase,
        starterSetUseCase: StarterSetUseCase
) : BaseBladesPresenter<V>(currentBoxUseCase, bladesUseCase, selectedBladeUseCase, customerUseCase,
        standaloneCartUseCase, starterSetUseCase) {

    /**
     * Asks the view to confirm the blade, with the date the subscription's next box ships.
     */
    fun switchRazor(blade: Product) {
        // If fetching the box fails, the view gets no confirmation, and view?. skips the call when
        // no view is attached.
        subscriptionBoxUseCase.getBox()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ box -> view?.showSwitchConfirmation(blade.name, box.shortDate()) },
                { Timber.e(it, "Error when getting the subscription box") })
            .addTo(compositeDisposable)
    }

    /**
     * Makes the blade the subscription's blade on the server; the user data is refreshed after.
     */
    fun switchBlade(blade: Product) {
        // Only success calls onBladeSwitched; on failure the view is not told and the error is
        // only logged.
        manageSubscriptionUseCase.changeBlade(blade)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view?.onBladeSwitched() }, { Timber.e(it, "Error when switching the blade") })
            .addTo(compositeDisposable)
    }
}

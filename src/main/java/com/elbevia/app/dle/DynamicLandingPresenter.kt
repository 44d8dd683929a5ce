/*
 * Loads the landing-page modules one at a time, in list order. On start it listens to the view's
 * per-module loading events, then fetches the module list and marks every entry as not loaded. It
 * then asks the view to load the first entry. Each reported result, success or failure, marks that
 * module loaded and requests the next unloaded one; failed modules are also removed from the view.
 * The shared modules list links both subscriptions. After the list arrives it also sends one
 * subscription-set impression built from guest or member plan data.
 */
package com.elbevia.app.dle

import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.domain.interactors.boxes.GuestBoxUseCase
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase
import com.elbevia.app.domain.interactors.redwood.PlanUseCase
import com.elbevia.app.presentation.boxes.views.ChangeBoxItemCountWithRemovalView
import com.elbevia.app.ui.presenters.BasePresenter
import com.elbevia.app.utils.rx.Optional
import com.elbevia.app.utils.toOptional
import io.reactivex.rxjava3.kotlin.Singles
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber

class DynamicLandingPresenter(
    private val modulesUseCase: ModulesUseCase,
    private val customerUseCase: CustomerUseCase,
    private val guestBoxUseCase: GuestBoxUseCase,
    private val planUseCase: PlanUseCase,
) : BasePresenter<DynamicLandingView>() {

    private val modules = mutableListOf<ModuleViewModel>()

    override fun onStart() {
        super.onStart()

        view?.let { view ->
            view.loadingModuleObservable
                .subscribe({ (type, state) ->
                    if (state == ModuleView.State.FAILED) {
                        view?.removeModule(type)
                    }
                    // Events are matched to the list by module type, so each reported type is
                    // expected to be present in modules.
                    val moduleViewModel = modules.first { it.moduleType == type }
                    // The loaded check means a repeated event for the same module triggers at most
                    // one further load request.
                    if (!moduleViewModel.loaded) {
                        moduleViewModel.loaded = true
                        // load next one
                        loadNextModule()
                    }
                }, {
                    Timber.e(it, "Error when subscribed to module loading in DynamicLandingPresenter")
                })
                .apply { addPresenterDisposable(this) }
        }

        modulesUseCase.modulesList
            .map { list -> list.map { ModuleViewModel(it, false) } }
            .subscribe({
                // Clearing instead of appending means a new emission restarts the sequence from
                // the first module, since every entry arrives with loaded false.
                modules.clear()
                modules.addAll(it)
                loadNextModule()
                trackSubscriptionSetImpression()
            }, {
                Timber.e(it, "Error while fetching modules list in DynamicLandingPresenter")
            })
            .addTo(compositeDisposable)
    }

    override fun onViewDestroyed() {
        onStop()
        super.onViewDestroyed()
    }

    private fun loadNextModule() {
        // Requests the first unloaded entry in list order; when every module is loaded, nothing is
        // requested and the sequence ends.
        if (modules.any { !it.loaded }) {
            view?.loadModule(modules.first { !it.loaded }.moduleType)
        }
    }

    fun onBoxItemUpdated(
        action: ChangeBoxItemCountWithRemovalView.ActionType,
    ) {
        view?.showSuccessModal(action = action)
    }

    private fun trackSubscriptionSetImpression() {
        // Guests and shell users get the plan preview and scheduled cart items. Members with an
        // active plan get their first plan and mapped cart items. Members without an active plan
        // get the first plan with an empty item list.
        customerUseCase.isGuestOrShellUser()
            .flatMapMaybe { isGuestOrShell ->
                if (isGuestOrShell) {
                    // zipWith waits for both the cart and the preview, and wraps the preview in
                    // Optional so every branch emits the same pair type.
                    guestBoxUseCase.getScheduledCart()
                        .zipWith(
                            guestBoxUseCase.getPlanPreview(),
                            { cart, info -> Optional(info) to cart.items },
                        )
                } else {
                    planUseCase.isPlanActive().flatMap { isPlanActive ->
                        if (isPlanActive) {
                            Singles.zip(
                                planUseCase.getMappedScheduledCart(),
                                planUseCase.getFirstPlan().toOptional(),
                                { cart, planOpt -> planOpt to cart.items },
                            )
                        } else {
                            planUseCase.getFirstPlan().toOptional().map { planOpt -> planOpt to emptyList() }
                        }
                    }.toMaybe()
                }
            }
            .subscribeBy(
                onError = { Timber.e(it, "Error while track subscriptionSetImpression on MyDSC") },
                onSuccess = { (planOpt, products) ->
                    AnalyticsManager.trackSubscriptionSetImpression(
                        info = planOpt.value,
                        items = products,
                        page = "member_home",
                    )
                },
            )
    }

    companion object
}

/*
 * Loads a box preview for users whose welcome status allows it, builds a view model from the
 * priced scheduled cart and its discount tiers, and hands that model to the bound view. Binding a
 * view runs onInit, which branches on the inherited state: INITIAL starts a load, LOADED sends the
 * cached model again, and FAILED reapplies the failure state. loadData runs the status check and
 * the cart fetches on the io scheduler, then stores the result and sets the state on the main
 * thread. Click handlers pass through to the router, so setRouter must be called before any of
 * them.
 */
package com.elbevia.app.dle.box_preview

import com.elbevia.app.data.entity.dle.DLEStatus
import com.elbevia.app.dle.BoxPreviewRouter
import com.elbevia.app.dle.ModulePresenter
import com.elbevia.app.dle.box_preview.DiscountViewModel.DiscountStatus
import com.elbevia.app.domain.entity.boxes.BoxItem
import com.elbevia.app.domain.entity.redwood.PlanInfo
import com.elbevia.app.domain.entity.redwood.PricedScheduledCart
import com.elbevia.app.domain.interactors.dle.DLEStatusUseCase
import com.elbevia.app.domain.interactors.redwood.Discount
import com.elbevia.app.domain.interactors.redwood.PlanUseCase
import com.elbevia.app.utils.toOptional

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers

import timber.log.Timber

class BoxPreviewPresenter(
    private val planUseCase: PlanUseCase,
    private val dleStatusUseCase: DLEStatusUseCase
) : ModulePresenter<DLEBoxPreviewModuleView>() {

    /**
     * Cached result of the last successful load, null until one finishes, so onLoaded does nothing
     * before data arrives.
     */
    private var viewModel: BoxPreviewViewModel? = null

    /**
     * lateinit, so a click handler that runs before setRouter throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var router: BoxPreviewRouter

    fun onInit() {
        // Any other state, such as LOADING, does nothing, so binding again while a request is
        // running starts no second request.
        when (state) {
            State.LOADED -> onLoaded()
            State.INITIAL -> loadInitialData()
            State.FAILED -> setupState(State.FAILED)
            else -> {}
        }
    }

    override fun onLoaded() {
        viewModel?.let { viewModel -> view?.setViewModel(viewModel) }
    }

    /**
     * The base class takes the view first, and then onInit runs, so a view that is attached again
     * gets the cached model without a reload.
     */
    override fun bindView(view: DLEBoxPreviewModuleView?) {
        super.bindView(view)
        onInit()
    }

    fun setRouter(router: BoxPreviewRouter) {
        this.router = router
    }

    fun onAddMoreClicked() {
        router.showQuickAddModal()
    }

    fun onBoxItemClick(boxItem: BoxItem) {
        router.showChangeQuantityDialog(boxItem)
    }

    /**
     * Fetches the cart again instead of using viewModel, and sets no schedulers here; on error it
     * only logs, and no dialog opens.
     */
    fun onInfoClick() {
        addPresenterDisposable(
            planUseCase.getMappedScheduledCart()
                .subscribe({ scheduledCart ->
                    val discountPercentage = scheduledCart.getCurrentDiscountPercentage()
                    val markedDiscounts = Discount.getMarkedDiscounts(discountPercentage)
                    router.showBoxInfoDialog(markedDiscounts)
                }) { throwable ->
                    Timber.e(throwable, "Error while getting priced scheduled cart")
                })
    }

    private fun loadInitialData() {
        setupState(State.LOADING)
        loadData()
    }

    /**
     * Results are observed on the main thread, so viewModel and the state change there; the
     * subscription goes into compositeDisposable, not addPresenterDisposable.
     */
    private fun loadData() {
        getData().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (pricedCart, firstPlan) ->
                var currentDiscount: DiscountViewModel? = null
                var nextDiscount: DiscountViewModel? = null
                val currentControlDiscount =
                    Discount.getDiscountByPercentage(pricedCart.getCurrentDiscountPercentage())

                // If the cart's percentage matches no known Discount, currentDiscount stays null
                // and the cells hide their percent label.
                if (currentControlDiscount != null) {
                    currentDiscount =
                        Discount.mapDiscount(currentControlDiscount, DiscountStatus.CURRENT)
                }

                val bulkDiscountTiers = pricedCart.bulkDiscountTiers()

                // Only the first bulk tier becomes the LOCKED next discount, and an empty tier
                // list leaves nextDiscount null.
                val firstDiscountTier = bulkDiscountTiers.firstOrNull()?.let {
                    Discount.getDiscountByPercentage(it.discountPercentage)
                }
                if (firstDiscountTier != null) {
                    nextDiscount =
                        Discount.mapDiscount(firstDiscountTier, DiscountStatus.LOCKED)
                }

                // The retail subtotal becomes subtotal and the effective (discounted) subtotal
                // becomes total.
                viewModel = BoxPreviewViewModel(
                    pricedCart.itemsCount(),
                    pricedCart.items,
                    pricedCart.cartPriceInfo.displayRetailSubtotal.toDouble(),
                    pricedCart.cartPriceInfo.displayEffectiveSubtotal.toDouble(),
                    currentDiscount,
                    nextDiscount
                )
                setupState(State.LOADED)
            }, {
                // The previous viewModel is kept on failure; only the state changes.
                setupState(State.FAILED)
                Timber.w(it.message.toString())
            })
            .addTo(compositeDisposable)
    }

    /**
     * Skips the LOADING step, so the current state and model stay in place until the new result or
     * error arrives.
     */
    fun updateBoxPreview() {
        loadData()
    }

    private fun getData(): Single<Pair<PricedScheduledCart, PlanInfo?>> =
        dleStatusUseCase.getWelcomeStatus().flatMap { status ->
            if (isEligibleForBoxPreview(status)) {
                // zipWith emits only when both sources succeed, so a failure in either fails the
                // pair; planInfo.value unwraps the optional, which leaves the plan possibly null.
                planUseCase.getMappedScheduledCart().zipWith(
                    planUseCase.getFirstPlan().toOptional(),
                    BiFunction { pricedCart, planInfo -> Pair(pricedCart, planInfo.value) }
                )
            } else {
                // Every status except BM2_BETWEEN_ORDERS fails the Single, and loadData turns that
                // failure into the FAILED state.
                Single.error(IllegalStateException("Current user status: $status is not eligible for box preview"))
            }
        }

    private fun isEligibleForBoxPreview(status: DLEStatus): Boolean =
        when (status) {
            DLEStatus.BM2_BETWEEN_ORDERS -> true
            else -> false
        }
}

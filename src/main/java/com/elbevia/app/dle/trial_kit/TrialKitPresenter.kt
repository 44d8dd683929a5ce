/*
 * Loads trial kit products, pairs each with its review statistics, and pushes the resulting view
 * models to the bound module view, while turning the view's add and click actions into router
 * calls and analytics events. bindView calls onInit, which starts a load only from INITIAL,
 * redelivers the stored list when LOADED, and does nothing while LOADING or FAILED. The router is
 * assigned from outside and must be set before any product action arrives.
 */
package com.elbevia.app.dle.trial_kit

import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.dle.DLERecommendedAdapter
import com.elbevia.app.dle.DLERecommendedModuleView
import com.elbevia.app.dle.DLERecommendedProductViewModel
import com.elbevia.app.dle.ModulePresenter
import com.elbevia.app.dle.RecommendedProductRouter
import com.elbevia.app.domain.interactors.dle.TrialKitUseCase
import com.elbevia.app.service.ReviewService
import com.elbevia.app.ui.activities.ProductLightActivity

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

class TrialKitPresenter @Inject constructor(private val trialKitUseCase: TrialKitUseCase,
                                            private val reviewService: ReviewService) :
    ModulePresenter<DLERecommendedModuleView>() {

    private var viewModel: List<DLERecommendedProductViewModel>? = null

    var router: RecommendedProductRouter? = null

    fun setViewModel(viewModel: List<DLERecommendedProductViewModel>?) {
        this.viewModel = viewModel
    }

    fun onInit() {
        if (state == State.LOADED) {
            onLoaded()
        } else if (state == State.INITIAL) {
            setupState(State.LOADING)
            // Each product gets its own statistics request, and toList waits for all of them, so
            // one failed request sends the whole load to the error branch; flatMapSingle merges
            // the results as they complete, so the list order can differ from the product order.
            trialKitUseCase.getFullProducts().flattenAsObservable { it }
                .flatMapSingle { product ->
                    reviewService.getProductStatistics(product.sku)
                        .map { DLERecommendedProductViewModel(product, it.avarageRating, it.totalReviewsCount, null) }
                }
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // An empty result is treated as FAILED rather than LOADED.
                    if (it.isEmpty()) {
                        setupState(State.FAILED)
                    } else {
                        setViewModel(it)
                        setupState(State.LOADED)
                        trackProductSetImpression(it.map(DLERecommendedProductViewModel::product))
                    }
                }, {
                    setupState(State.FAILED)
                    Timber.d(it, "Error fetching favorite products")
                })

        }
    }

    /**
     * Does nothing if no list is stored yet or no view is bound.
     */
    override fun onLoaded() {
        viewModel?.let {
            view?.setRecommendedProducts(it)
        }
    }

    /**
     * The parameter is nullable, but a null view throws at the view!! below.
     */
    override fun bindView(view: DLERecommendedModuleView?) {
        super.bindView(view)

        // Running onInit on every bind lets a reattached view get the stored list without another
        // load.
        onInit()

        // Debounce delivers only the last action in a burst under 300 ms apart, so a quick double
        // tap on add gives one onAddProduct; debounce emits off the main thread, hence observeOn.
        addPresenterDisposable(
            view!!.getProductActionObservable()
                .debounce(300L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ action ->
                    when (action) {
                        is DLERecommendedAdapter.RecommendedProductAction.AddToBox -> {
                            // A missing router throws inside onNext, which RxJava passes to the
                            // error consumer below, logging it and ending this action
                            // subscription.
                            router?.onAddProduct(action.product)
                                ?: throw IllegalStateException("You should setUp router for navigation")

                            AnalyticsManager.trackAddButtonEvent(
                                AnalyticsManager.AddButtonClick.DLE_TRIAL,
                                action.product
                            )
                        }
                        is DLERecommendedAdapter.RecommendedProductAction.Click -> {
                            router?.openProductLightScreen(action.product, ProductLightActivity.StartedFrom.DLE_TRIAL_KIT)
                                ?: throw IllegalStateException("You should setUp router for navigation")
                        }
                    }
                }, {
                    Timber.d(it, "Error when performing action on product from DLE MP Module")
                }))
    }

    /**
     * Skips the analytics call when the list is empty.
     */
    private fun trackProductSetImpression(products: List<Product>) {
        if (products.isNotEmpty()) {
            AnalyticsManager.trackProductSetImpression(products)
        }
    }

}

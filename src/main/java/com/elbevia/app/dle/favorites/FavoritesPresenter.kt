/*
 * Presenter that loads the user's favorite products, adds review statistics to each, and shows
 * them in the bound module view. Binding a view runs onInit, which acts on the inherited state: it
 * starts the load once, shows results again once they are loaded, or reports failure again. It
 * also subscribes to the view's product actions and sends them to the router, so setRouter must be
 * called before the user taps a product.
 */
package com.elbevia.app.dle.favorites

import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.dle.DLERecommendedAdapter
import com.elbevia.app.dle.DLERecommendedModuleView
import com.elbevia.app.dle.DLERecommendedProductViewModel
import com.elbevia.app.dle.ModulePresenter
import com.elbevia.app.dle.RecommendedProductRouter
import com.elbevia.app.domain.interactors.dle.FavoriteProductsUseCase
import com.elbevia.app.service.ReviewService
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.ui.activities.ProductLightActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit
import timber.log.Timber

class FavoritesPresenter(
    private val favoriteProductsUseCase: FavoriteProductsUseCase,
    private val reviewService: ReviewService
) : ModulePresenter<DLERecommendedModuleView>() {

    var router: RecommendedProductRouter? = null

    private var viewModel: List<DLERecommendedProductViewModel>? = null

    fun setViewModel(viewModel: List<DLERecommendedProductViewModel>?) {
        this.viewModel = viewModel
    }

    fun onInit() {
        // Only INITIAL starts a fetch, so a rebind while LOADING falls into the empty branch and
        // does not start a second request.
        when (state) {
            State.LOADED -> {
                onLoaded()
            }

            State.INITIAL -> {
                setupState(State.LOADING)
                // flatMapSingle emits each product's view model as its statistics call completes,
                // so the list order may differ from the favorites order, and one failed statistics
                // call fails the whole load.
                favoriteProductsUseCase.getFavoriteProducts()
                        .flattenAsObservable { it }
                        .flatMapSingle { product ->
                            if (DSCShop.hasFeature("ratings")) {
                                reviewService.getProductStatistics(product.sku)
                                        .map {
                                            DLERecommendedProductViewModel(
                                                    product = product,
                                                    rating = it.avarageRating,
                                                    numberOfReviews = it.totalReviewsCount,
                                                    explanation = null)
                                        }
                            } else {
                                Single.just(DLERecommendedProductViewModel(
                                        product = product, rating = -1f, numberOfReviews = -1, explanation = null)
                                )
                            }
                        }
                        .toList()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                {
                                    // The impression event is sent only when at least one favorite
                                    // product was returned, but an empty list is still stored and
                                    // the state becomes LOADED.
                                    val products = it.map { viewModel -> viewModel.product }

                                    if (products.isNotEmpty()) {
                                        AnalyticsManager.trackProductSetImpression(products)
                                    }

                                    setViewModel(it)
                                    setupState(State.LOADED)
                                },
                                {
                                    setupState(State.FAILED)
                                    Timber.e(it, "Error fetching favorite products")
                                }
                        )
            }

            // The FAILED state is set again on rebind, so a newly bound view is told about the
            // failure without a new fetch.
            State.FAILED -> {
                setupState(State.FAILED)
            }
            else -> {}
        }
    }

    /**
     * onInit runs right after the base binding, so the view is set before onLoaded reads it.
     */
    override fun bindView(view: DLERecommendedModuleView?) {
        super.bindView(view)

        onInit()

        // debounce drops actions that are followed by another within 300 ms, so only the last of a
        // quick series of taps is handled.
        view!!.getProductActionObservable()
            .debounce(300L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    when (it) {
                        is DLERecommendedAdapter.RecommendedProductAction.AddToBox -> {
                            // The add event is tracked only after the router call returns; with no
                            // router set, an IllegalStateException is thrown instead.
                            router?.onAddProduct(it.product)
                                ?: run {
                                    throw IllegalStateException("You should setUp router for navigation")
                                }
                            AnalyticsManager.trackAddButtonEvent(AnalyticsManager.AddButtonClick.DLE_FAVORITES, it.product)
                        }
                        is DLERecommendedAdapter.RecommendedProductAction.Click -> {
                            router?.openProductLightScreen(it.product, ProductLightActivity.StartedFrom.DLE_FAVORITES)
                                ?: run {
                                    throw IllegalStateException("You should setUp router for navigation")
                                }
                        }
                    }
                },
                {
                    Timber.d(it, "Error when performing action on favorite product")
                }
            )
            .let { addPresenterDisposable(it) }
    }

    override fun onLoaded() {
        // Nothing is shown until a view model list has been stored.
        viewModel?.let { view?.setRecommendedProducts(it) }
    }
}

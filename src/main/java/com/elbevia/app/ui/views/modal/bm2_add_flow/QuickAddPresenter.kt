/*
 * Loads the user's favorite products when a view binds, optionally adds rating statistics to each,
 * and then either shows them in the modal or dismisses it on failure. Adding a product goes to the
 * first plan's scheduled cart, or to the guest box when the user is eligible for the starter flow.
 * Navigation goes through a router that must be set before it is needed. Every Rx subscription is
 * added to compositeDisposable.
 */
package com.elbevia.app.ui.views.modal.bm2_add_flow

import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.domain.entity.redwood.PlanInfo
import com.elbevia.app.domain.interactors.StarterSetUseCase
import com.elbevia.app.domain.interactors.boxes.GuestBoxUseCase
import com.elbevia.app.domain.interactors.dle.FavoriteProductsUseCase
import com.elbevia.app.domain.interactors.redwood.PlanUseCase
import com.elbevia.app.service.ReviewService
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.ui.presenters.BasePresenter
import com.elbevia.app.ui.views.modal.bm2_add_flow.viewmodel.FavoriteProductVM
import com.elbevia.app.utils.withLoadingStates
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.addTo
import timber.log.Timber

class QuickAddPresenter(
    private val favoriteProductsUseCase: FavoriteProductsUseCase,
    private val reviewService: ReviewService,
    private val planUseCase: PlanUseCase,
    private val starterSetUseCase: StarterSetUseCase,
    private val guestBoxUseCase: GuestBoxUseCase
) : BasePresenter<QuickAddModal>() {
    /**
     * Null until setRouter is called: onViewMoreClick then throws, while the add paths skip
     * updateBox.
     */
    private var router: QuickAddRouter? = null

    fun setRouter(router: QuickAddRouter) {
        this.router = router
    }

    override fun bindView(view: QuickAddModal?) {
        super.bindView(view)
        // Each product becomes its own single via flatMapSingle, so toList collects the view
        // models in the order those singles finish.
        val requestFavoriteProduct = favoriteProductsUseCase.getFavoriteProducts()
            .flattenAsObservable { it }
            .flatMapSingle { product ->
                if (DSCShop.hasFeature("ratings")) {
                    reviewService.getProductStatistics(product.sku)
                        .map { response ->
                            FavoriteProductVM(product, response.avarageRating, response.totalReviewsCount)
                        }
                        .onErrorResumeNext { Single.just(FavoriteProductVM(product)) }
                } else {
                    Single.just(FavoriteProductVM(product))
                }
            }
            .toList()
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .withLoadingStates(view)
            .subscribe({ favoriteProducts ->
                AnalyticsManager.trackProductSetImpression(
                    favoriteProducts.map { it.product }
                )
                view?.setUpDialog(favoriteProducts)
            }, {
                Timber.e(it)
                // Any error while loading favorites closes the modal instead of showing an empty
                // list.
                view?.dismiss()
            })
        requestFavoriteProduct.addTo(compositeDisposable)
    }

    fun onViewMoreClick() {
        // The view is dismissed before the router check, so without a router the modal still
        // closes before the exception.
        view?.dismiss()
        router?.showStoreFront()
            ?: throw IllegalStateException("You should set router for navigation")
    }

    fun onAddProductClicked(product: Product, productAddedCallback: () -> Unit) {
        if (!starterSetUseCase.isEligibleForStarterFlow()) {
            // The three callbacks cover success, error and completion without a plan; only success
            // runs productAddedCallback and updateBox, and the product is added with quantity 1.
            planUseCase.getFirstPlan()
                .flatMap { planInfo ->
                    planUseCase.addScheduledCartItem(
                        planInfo.id,
                        planInfo.scheduledCart.id,
                        product,
                        1
                    ).toMaybe()
                }
                .subscribe({ planInfo ->
                    trackAddToSubscription(product, planInfo)
                    productAddedCallback.invoke()
                    router?.updateBox()
                }, {
                    Timber.e(it, "Error while adding product to the scheduled cart")
                }, {
                    Timber.e("Error while adding product to the scheduled cart. No first plan")
                }).addTo(compositeDisposable)
        } else {
            // The guest path runs without waiting, so the callback and box update always follow
            // immediately.
            guestBoxUseCase.addProduct(product)
            productAddedCallback.invoke()
            router?.updateBox()
        }
    }

    private fun trackAddToSubscription(product: Product, planInfo: PlanInfo) {
        // Fetches the scheduled cart again after the add and reports only the items whose sku
        // matches the added product.
        planUseCase.getMappedScheduledCart()
            .subscribe({ mappedScheduledCart ->
                mappedScheduledCart.items
                    .filter { it.product.sku == product.sku }
                    .also { items ->
                        AnalyticsManager.trackAddToSubscription(planInfo, items)
                    }
            }, {
                Timber.e(it, "Error while trying to track addToSubscription event")
            }).addTo(compositeDisposable)
    }
}

/*
 * Loads recommended products for a logged-in member, adds each one's review rating and count,
 * keeps the list and pushes it to the bound profile module view. It then turns add and click
 * actions from that view into router navigation and analytics. bindView calls onInit, which uses
 * the inherited state to replay cached data, start the single load, or signal failure again.
 */
package com.elbevia.app.dle.profile

import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.analytics.AnalyticsManager.ExecUpgrade.DLE_SHOWN
import com.elbevia.app.dle.DLERecommendedAdapter
import com.elbevia.app.dle.DLERecommendedProductViewModel
import com.elbevia.app.dle.ModulePresenter
import com.elbevia.app.dle.RecommendedProductRouter
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase
import com.elbevia.app.profile.domain.recommendations.RecommendationsUseCase
import com.elbevia.app.service.ReviewService
import com.elbevia.app.ui.activities.ProductLightActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber

class MemberProfilePresenter(internal val recommendationsUseCase: RecommendationsUseCase,
                             internal val reviewService: ReviewService,
                             private val userInfoUseCase: GetUserInfoUseCase) : ModulePresenter<MemberProfileModuleView>() {

    /**
     * Last list that loaded; it is kept across rebinds so onLoaded can show it again without
     * fetching.
     */
    var viewModel: List<DLERecommendedProductViewModel>? = null
    /**
     * Must be set from outside before any product action arrives, because the action handlers
     * throw when it is null.
     */
    var router: RecommendedProductRouter? = null

    fun onInit() {
        // A state with no branch here, such as LOADING, does nothing, so binding again while a
        // load runs starts no second request.
        when {
            state == State.LOADED -> onLoaded()
            state == State.INITIAL -> {
                setupState(State.LOADING)

                userInfoUseCase.getUserInfo()
                    .flatMap { userInfo ->
                        when {
                            // Recommendations are fetched only for a logged-in user; otherwise an
                            // empty list flows on, so a guest still reaches LOADED with nothing
                            // shown or tracked.
                            userInfo.isLoggedIn ->
                                recommendationsUseCase.getRecommendations()
                                    .flattenAsObservable { it }
                                    .concatMapSingle { product ->
                                        if (product.first.isDorcoExecutiveBlade) {
                                            AnalyticsManager.trackExecUpgrade(DLE_SHOWN)
                                        }
                                        // concatMapSingle fetches statistics for one product at a
                                        // time and keeps the recommendation order; if any fetch
                                        // fails, the whole chain errors and the module goes to
                                        // FAILED.
                                        reviewService.getProductStatistics(product.first.sku)
                                            .map {
                                                DLERecommendedProductViewModel(product.first, it.getAvarageRating(), it.getTotalReviewsCount(), product.second)
                                            }
                                    }
                                    .toList()
                            else -> Single.just(emptyList())
                        }
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            viewModel = it
                            setupState(State.LOADED)
                            val products = it.map { product -> product.product }
                            // An empty result, including the guest case, sends no impression
                            // event.
                            if (products.isNotEmpty()) {
                                AnalyticsManager.trackProductSetImpression(products)
                            }
                        },
                        {
                            // A later bind in FAILED only signals failure again and never retries
                            // the load.
                            setupState(State.FAILED)
                            Timber.e(it, "Error fetching recommended products")
                        }
                    )
            }
            state == State.FAILED -> setupState(State.FAILED)
        }
    }

    override fun bindView(view: MemberProfileModuleView?) {
        super.bindView(view)
        onInit()

        // Only the last action in a 300 ms quiet window is handled, so a quick double tap on add
        // produces one call.
        addPresenterDisposable(
            view!!.getProductActionObservable()
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        if (it is DLERecommendedAdapter.RecommendedProductAction.AddToBox) {
                            // A throw inside onNext goes to the error callback below, which logs
                            // it and ends this action subscription.
                            router?.onAddProduct(it.product) ?: throw IllegalStateException("You should setUp router for navigation")
                            AnalyticsManager.trackAddButtonEvent(AnalyticsManager.AddButtonClick.DLE_PROFILE, it.product)
                        } else if (it is DLERecommendedAdapter.RecommendedProductAction.Click) {
                            router?.openProductLightScreen(it.product, ProductLightActivity.StartedFrom.DLE_PROFILE) ?: throw IllegalStateException("You should setUp router for navigation")
                        }
                    },
                    {
                        Timber.d(it, "Error when performing action on recommended product")
                    }
                ))
    }

    override fun onLoaded() {
        // Does nothing when no data has loaded yet or no view is bound.
        viewModel?.let { data ->
            view?.setRecommendedProducts(data)
        }
    }
}

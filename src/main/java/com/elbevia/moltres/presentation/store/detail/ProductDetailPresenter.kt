/*
 * Loads everything the product detail screen needs for one SKU and hands it to ProductDetailView
 * as a single ProductDetailModel. loadProductData combines plan status, the product, its reviews
 * and, for bundles, the bundled products into one Rx chain. The chain runs on the io scheduler and
 * delivers on the main thread. The SKU is kept so later loadReviews calls page through the same
 * product's reviews.
 */
package com.elbevia.moltres.presentation.store.detail

import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.domain.interactors.products.ProductUseCase
import com.elbevia.app.domain.interactors.redwood.PlanUseCase
import com.elbevia.app.network.response.ReviewsResponse
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.ui.presenters.BasePresenter
import com.elbevia.moltres.data.repository.ProductReviewSortType
import com.elbevia.moltres.domain.ProductReviewUseCase

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.Singles
import io.reactivex.rxjava3.schedulers.Schedulers

import timber.log.Timber

class ProductDetailPresenter(
    private val productUseCase: ProductUseCase,
    private val productReviewUseCase: ProductReviewUseCase,
    private val planUseCase: PlanUseCase
) : BasePresenter<ProductDetailView>() {
    /**
     * Empty until loadProductData runs, and loadReviews reads it, so loadReviews has to follow a
     * product load.
     */
    private var sku: String = ""

    override fun onStart() {
        super.onStart()
    }

    fun loadProductData(sku: String) {
        this.sku = sku

        // Plan status and product are fetched together, and if either fails the whole load fails
        // and reaches showError.
        val productDataSingle = Singles.zip(
            planUseCase.isPlanActive(),
            productUseCase.getProduct(sku)
        ).flatMap {
            val isPlanActive = it.first
            val product = it.second

            // With an active plan the discount is the first discount's percentage on the priced
            // cart item, so no discounts gives 0. Without a plan the discount is 0 and no pricing
            // call is made.
            if (isPlanActive) {
                planUseCase.getPricedCartItem(product).map {
                    val discount = if (it.discounts.isNotEmpty()) {
                        it.discounts[0].discountPercentage()
                    } else {
                        0
                    }

                    Pair(product, discount)
                }
            } else {
                Single.just(Pair(product, 0))
            }
        }

        // Reviews load alongside the product data and are fetched even when the shop has product
        // reviews turned off.
        addPresenterDisposable(
            productDataSingle.zipWith(productReviewUseCase.getProductReviews(sku)) { firstPair, reviews ->
                Triple(firstPair.first, firstPair.second, reviews)
            }.flatMap {
                val product = it.first
                val discount = it.second
                val reviews = it.third

                // A product with no bundled SKUs skips the extra lookup and gets null for the
                // bundled list. Reviews are passed on only when DSCShop.hasProductReviews() is
                // true, otherwise as null.
                if (product.bundledProductsSkus.isEmpty()) {
                    val productDetailReviews = if (DSCShop.hasProductReviews()) reviews else null

                    Single.just(ProductDetailModel(product, productDetailReviews, null, discount))
                } else {
                    productUseCase.getProductsBySku(product.bundledProductsSkus)
                        .map { bundledProducts ->
                            val productDetailReviews = if (DSCShop.hasProductReviews()) reviews else null

                            ProductDetailModel(
                                product,
                                productDetailReviews,
                                bundledProducts,
                                discount
                            )
                        }
                }
            }
                .doOnSubscribe { view?.showLoader() }
                .doAfterTerminate { view?.hideLoader() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view?.show(it)
                }, {
                    view?.showError(it)
                    Timber.e(it, "Error loading product data for SKU $sku")
                })
        )
    }

    fun loadReviews(page: Int, sortType: ProductReviewSortType): Single<ReviewsResponse> =
        productReviewUseCase.getProductReviews(sku, page, sortType)
}

/*
 * Sends analytics events when starter sets are added to or removed from a guest's carts, covering
 * both the one-off standalone cart and the scheduled subscription cart. Each method reads the plan
 * preview and cart contents through the injected use cases and fires AnalyticsManager calls as a
 * side effect. Each returns a Completable whose errors are logged with Timber and then swallowed,
 * so callers never see a tracking failure.
 */
package com.elbevia.app.domain.interactors.analytics

import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.data.ProductsDataStoreContract
import com.elbevia.app.domain.interactors.StarterSetUseCase
import com.elbevia.app.domain.interactors.boxes.GuestBoxUseCase
import com.elbevia.app.domain.interactors.redwood.StandaloneCartUseCase

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.kotlin.Maybes

import timber.log.Timber

class TrackStarterSetUseCase(
    private val guestBoxUseCase: GuestBoxUseCase,
    private val cartUseCase: StandaloneCartUseCase,
    private val productsDataStoreContract: ProductsDataStoreContract,
    private val starterSetUseCase: StarterSetUseCase,
) {

    /**
     * Zip waits for all three sources; if the plan preview or scheduled cart Maybe completes
     * empty, the lambda never runs and the Completable just completes with no event sent.
     */
    fun trackAddStarterSet(page: String): Completable {
        return Maybes.zip(
            guestBoxUseCase.getPlanPreview(),
            guestBoxUseCase.getScheduledCart(),
            cartUseCase.getMappedStandaloneCart().toMaybe(),
        ) { planPreviewInfo, scheduledCart, standaloneCart ->
            AnalyticsManager.trackAddToCart(standaloneCart.items, null, page)
            AnalyticsManager.trackAddToSubscription(planPreviewInfo, scheduledCart.items, page)
        }
            .doOnError { Timber.e(it, "Error while trackAddStarterSet ") }
            .ignoreElement()
            .onErrorComplete()
    }

    /**
     * Same zip as the add path but reports removals, mapping standalone cart items to their
     * products for the remove-from-cart event.
     */
    fun trackRemoveStarterSet(page: String): Completable {
        return Maybes.zip(
            guestBoxUseCase.getPlanPreview(),
            guestBoxUseCase.getScheduledCart(),
            cartUseCase.getMappedStandaloneCart().toMaybe()
        ) { planPreviewInfo, scheduledCart, standaloneCart ->
            AnalyticsManager.trackRemoveFromCartEvent(
                products = standaloneCart.items.map { it.product },
                page = page
            )
            AnalyticsManager.trackRemoveFromSubscription(
                planPreviewInfo,
                scheduledCart.items,
                page = page
            )
        }
            .ignoreElement()
            .doOnError { Timber.e(it, "Error while trackRemoveStarterSet ") }
            .onErrorComplete()
    }

    // Tracks removal of a single starter set, identified by its sku, from both the cart and the subscription.
    fun trackRemoveStarterSet(sku: String, page: String): Completable {
        val findStandAloneCart =
            productsDataStoreContract.getProductBySku(sku).toObservable().doOnNext { product ->
                AnalyticsManager.trackRemoveFromCartEvent(
                    products = listOf(product),
                    page = page,
                )
            }.ignoreElements()

        // The first call throws when no selected set has this sku, which errors the merge below
        // and can cut the cart event short, all silently. Example: set items with skus A and B
        // checked against scheduled cart items A and C leaves only A to report.
        val findSubscriptionCart =
            starterSetUseCase.getSelectedStarterSets().map { sets ->
                sets.first { it.starterSetProduct.sku == sku }
            }.map { it.starterSetCollection.items }
                .flattenAsObservable { it }.map { it.sku }.toList().flatMapMaybe { items ->
                    guestBoxUseCase.getScheduledCart().map { cart ->
                        cart.items.filter { cartItem ->
                            items.contains(cartItem.product.sku)
                        }
                    }
                }


        val findSubCart = Maybes.zip(
            guestBoxUseCase.getPlanPreview(),
            findSubscriptionCart
        ).doOnSuccess { (planPreviewInfo, subscriptionItems) ->
            AnalyticsManager.trackRemoveFromSubscription(
                planPreviewInfo,
                subscriptionItems,
                page = page,
            )
        }.ignoreElement()


        // mergeArray subscribes to both sources at once, so the cart and subscription events have
        // no fixed order, and an error in one cancels the other.
        return Completable.mergeArray(
            findStandAloneCart,
            findSubCart,
        ).doOnError {
            Timber.e(it, "Error while trackRemoveStarterSet $sku ")
        }.onErrorComplete()
    }
}

/*
 * Manages the user's chosen starter sets. It reads the available collections through
 * ProductUseCase, keeps the selected SKUs in the starter-set data store, mirrors the selection
 * into the standalone cart, and rebuilds a preview plan and scheduled cart in the plan-preview
 * store. saveSelectedStarterSets is the central path. It removes unselected set SKUs from the
 * cart, adds missing selected items, persists the SKU list, then reloads the selected sets and
 * builds the preview from them. removeStarterSet reuses that path with one SKU dropped.
 */
package com.elbevia.app.domain.interactors

import com.elbevia.app.data.entity.products.BundleWrapper
import com.elbevia.app.data.redwood.PlanPreviewDataStoreContract
import com.elbevia.app.data.redwood.StarterSetDataStoreContract
import com.elbevia.app.data.redwood.entity.cart.Cart
import com.elbevia.app.data.redwood.entity.cart.CartItem
import com.elbevia.app.data.redwood.entity.full_service_checkout.StarterSetCollection
import com.elbevia.app.data.redwood.entity.full_service_checkout.StarterSetCollectionItemDestination
import com.elbevia.app.data.redwood.entity.plan.Plan
import com.elbevia.app.data.redwood.entity.plan.PlanItem
import com.elbevia.app.domain.entity.boxes.BoxItemSource
import com.elbevia.app.domain.interactors.products.ProductUseCase
import com.elbevia.app.domain.interactors.redwood.StandaloneCartUseCase
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.utils.DateUtils
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import org.joda.time.DateTime
import java.util.UUID

class StarterSetUseCase(
    private val productUseCase: ProductUseCase,
    private val starterSetDataStore: StarterSetDataStoreContract,
    private val standaloneCartUseCase: StandaloneCartUseCase,
    private val planPreviewDataStore: PlanPreviewDataStoreContract,
) {
    fun getStarterSets(): Single<List<StarterSetCollection>> {
        return productUseCase.getStarterSets()
    }

    fun getSelectedStarterSetsSku(): Single<List<String>> {
        // Single.just reads the store when this method is called, not when the Single is
        // subscribed, so a held Single keeps the selection from that moment.
        return Single.just(starterSetDataStore.getSelectedSets())
    }

    fun getSelectedStarterSets(): Single<List<BundleWrapper>> {
        // The selection is also captured at call time, which is why the save path writes the store
        // before calling this method.
        val selectedSets = starterSetDataStore.getSelectedSets()

        // Each selected collection becomes its bundle product plus that product's bundled items.
        // flatMapSingle does not keep source order, so the list may not follow catalog order, and
        // any failed lookup fails the whole Single.
        return productUseCase.getStarterSets()
            .flattenAsObservable { starterSets -> starterSets }
            .filter { starterSetCollection ->
                selectedSets.contains(starterSetCollection.starterSetSku)
            }
            .flatMapSingle { starterSetCollection ->
                productUseCase.getProductBySku(starterSetCollection.starterSetSku)
                    .flatMap { starterSetProduct ->
                        productUseCase.getProducts(starterSetProduct.bundleProducts)
                            .map { starterSetItems ->
                                BundleWrapper(starterSetProduct, starterSetItems, starterSetCollection)
                            }
                    }
            }
            .toList()
    }

    fun saveSelectedStarterSets(selectedStarterSetSkus: List<String>): Completable {
        return getStarterSets()
            .flatMapCompletable { starterSets ->
                val unselectedItems = starterSets.filter {
                    // The removal list holds the set SKUs themselves, not the SKUs of their
                    // contained items.
                    !selectedStarterSetSkus.contains(it.starterSetSku)
                }.map { it.starterSetSku }

                val removeUnselected = standaloneCartUseCase.removeCartItemBySku(unselectedItems)
                // Removal completes before the cart is read below, so the duplicate check sees the
                // cart after removals.
                removeUnselected.flatMapCompletable {
                    val selectedProducts = Single.just(
                        starterSets
                            .map { it.items }
                            .flatten()
                            .filter { item ->
                                selectedStarterSetSkus.contains(item.sku)
                            },
                    )

                    selectedProducts
                        .zipWith(standaloneCartUseCase.getCart()) { selectedSets, currentCart ->
                            // Only add items that are not already in the cart
                            val itemsToAdd = selectedSets.filter { item ->
                                !currentCart.cartItems.any { cartItem ->
                                    cartItem.productSku == item.sku
                                }
                            }

                            standaloneCartUseCase.addStarterSets(itemsToAdd)
                        }
                        .flatMapCompletable {
                            // The write must come before getSelectedStarterSets is called, because
                            // that method reads the selection when invoked.
                            starterSetDataStore.saveSelectedStarterSets(selectedStarterSetSkus)
                            getSelectedStarterSets()
                                .flatMapCompletable { buildPlanPreviewForStarterSets(it) }
                        }
                }
            }
    }

    fun removeStarterSet(starterSetSku: String): Completable {
        return getSelectedStarterSetsSku()
            .flatMapCompletable {
                // Removal goes through the full save, so the cart and preview are rebuilt too. An
                // SKU that is not selected leaves the list unchanged, but the save still runs.
                saveSelectedStarterSets(
                    it.filter { starterSet ->
                        starterSet != starterSetSku
                    },
                )
            }
    }

    private fun buildPlanPreviewForStarterSets(bundles: List<BundleWrapper>): Completable {
        // An empty selection clears the stored preview instead of storing an empty plan.
        if (bundles.isEmpty()) {
            planPreviewDataStore.invalidate()
            return Completable.complete()
        }

        // Only the first bundle's frequency is used, and the shipping date is derived from the
        // current time and the shop's frequency gap.
        val previewPlan = Plan(
            "preview_plan",
            DateUtils.getNextShippingDate(DateTime.now(), DSCShop.frequencyGap).toString(),
            bundles[0].starterSetCollection.frequency,
            "0",
            "preview",
            "preview_scheduled_cart",
            emptyList(),
        )

        // Restock SKUs from all bundles are concatenated, and duplicates are kept.
        val allRestockSkus = bundles.map { it.starterSetCollection.restockSkus }.flatten()
        val allScheduledCartItems = bundles.map { wrapper ->
            wrapper.starterSetCollection.items.filter { item ->
                item.destination == StarterSetCollectionItemDestination.SCHEDULED_CART
            }
        }.flatten()

        return productUseCase.getProductsBySku(allRestockSkus)
            .map { products ->
                val cartItems = mutableListOf<CartItem>()
                val planItems = mutableListOf<PlanItem>()

                // Each returned product yields one cart item and one plan item with equal
                // quantity. Restock SKU X with a scheduled-cart item X of quantity 3 gives 3 for
                // both; a product with no matching scheduled item gets 1.
                products.forEach { product ->
                    val collectionItem = allScheduledCartItems.find { collectionItem -> collectionItem.sku == product.sku }
                    val qty = collectionItem?.quantity ?: 1

                    cartItems.add(CartItem(UUID.randomUUID().toString(), product.sku, qty, BoxItemSource.PLAN))
                    planItems.add(PlanItem(UUID.randomUUID().toString(), product.sku, qty, null))
                }

                // Plan items are attached inside map, so the plan is complete before doOnSuccess
                // stores it.
                previewPlan.planItems = planItems

                cartItems
            }
            .doOnSuccess { cartItems ->
                val previewScheduledCart = Cart("preview_scheduled_cart", cartItems)

                // Both stores run only on success; a failed product lookup leaves the previous
                // preview in place.
                planPreviewDataStore.storePlan(previewPlan)
                planPreviewDataStore.storeScheduledCart(previewScheduledCart)
            }
            .ignoreElement()
    }

    fun isEligibleForStarterFlow(): Boolean {
        // Eligibility needs both the stored flag and the shop feature.
        return starterSetDataStore.isEligibleForStarterFlow() && DSCShop.hasFeature("full_service_funnel")
    }

    fun hasSelectedStarterSet(): Boolean {
        return starterSetDataStore.hasSelectedStarterSet()
    }
}

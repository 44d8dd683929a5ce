/*
 * Loads products and product sets from the products data store and, when asked, re-prices them
 * through the plan use case while a plan is active. Single and list lookups by id, SKU or slug
 * pass their result to one of two private price helpers, and the list helper also drops entries
 * whose productId is 0. Product sets are chosen by slug. Brand sets are merged from two stores and
 * then filtered by plan membership, login and subscription state. Blade and handle pairs come from
 * fixed SKU pairs, and starter-set collections depend on the customer's eligibility.
 */
package com.elbevia.app.domain.interactors.products

import android.util.Pair

import com.elbevia.app.data.ProductsDataStoreContract
import com.elbevia.app.data.UsersDataStoreContract
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.data.entity.products.ProductType
import com.elbevia.app.data.entity.users.LoginType
import com.elbevia.app.data.entity.users.SubscriptionEntity
import com.elbevia.app.data.entity.users.UserInfoEntity
import com.elbevia.app.data.redwood.StarterSetDataStoreContract
import com.elbevia.app.data.redwood.entity.full_service_checkout.StarterSetCollection
import com.elbevia.app.domain.entity.subscription.Subscription
import com.elbevia.app.domain.entity.subscription.SubscriptionMapper
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase
import com.elbevia.app.domain.interactors.redwood.PlanUseCase
import com.elbevia.app.shop.DSCShop

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.Singles

import timber.log.Timber

open class ProductUseCase(
    val productsDataStore: ProductsDataStoreContract,
    val planUseCase: PlanUseCase,
    private val customerUseCase: CustomerUseCase,
    private val starterSetDataStore: StarterSetDataStoreContract,
    private val usersDataStore: UsersDataStoreContract
) {

    /**
     * Re-prices only when the flag is true and a plan is active. Passing false returns the stored
     * product unchanged.
     */
    @JvmOverloads
    fun getProduct(productId : Long, shouldRecalculatePrice: Boolean = true): Single<Product> =
        productsDataStore.getProduct(productId).flatMap{ product ->
            updateProductPriceIfNeeded(product, shouldRecalculatePrice)
        }

    /**
     * Never goes through price recalculation, so the result keeps the stored price.
     */
    fun getProductBySku(sku: String): Single<Product> =
        productsDataStore.getProductBySku(sku)

    fun getProductBySkuPriced(
        sku: String,
        shouldRecalculatePrice: Boolean = true
    ): Single<Product> =
        getProductBySku(sku).flatMap{ product ->
            updateProductPriceIfNeeded(product, shouldRecalculatePrice)
        }

    @JvmOverloads
    fun getProductBySlug(slug : String, shouldRecalculatePrice: Boolean = true): Single<Product> =
        productsDataStore.getProductBySlug(slug).flatMap{ product ->
            updateProductPriceIfNeeded(product, shouldRecalculatePrice)
        }

    /**
     * Products that come back with productId 0 are dropped even when recalculation is off, so the
     * result can be shorter than ids.
     */
    fun getProducts(ids : List<Long>, shouldRecalculatePrice: Boolean = true): Single<List<Product>> =
        productsDataStore.getProductsByIds(ids).flatMap{
            updateProductsPriceIfNeeded(it, shouldRecalculatePrice)
        }

    @JvmOverloads
    fun getProductsBySku(skus: List<String>, shouldRecalculatePrice: Boolean = true): Single<List<Product>> =
        productsDataStore.getProductsBySku(skus).flatMap{
            updateProductsPriceIfNeeded(it, shouldRecalculatePrice)
        }

    fun getProduct(sku: String, shouldRecalculatePrice: Boolean = true): Single<Product> =
        productsDataStore.getProductBySku(sku).flatMap { product ->
            updateProductPriceIfNeeded(product, shouldRecalculatePrice)
        }

    /**
     * Goes through getProductSet, which sends this slug to the store as is, with no brand prefix
     * and no filtering.
     */
    fun getMakeItWorksProducts(): Single<List<Product>> = getProductSet("from_brain")

    fun getComponentsForBlade(
        razorSku : String,
        isBuild : Boolean = false
    ): Single<Pair<Product, Product>> {
        // Maps the razor SKU to a (first, second) SKU pair. isBuild only switches the first SKU,
        // and any SKU not listed falls to the last branch.
        val razor = when(razorSku) {
            "M-EXEC-1" -> {
                if (isBuild) {
                    "MRZ-6B-BM2-CURRENT"
                } else {
                    "MRZ-6B-CURRENT"
                } to "MRZ-6H-2"
            }
            "M-4X-1" -> {
                if (isBuild) {
                    "MRZ-4B-BM2-CURRENT"
                } else {
                    "MRZ-4B-CURRENT"
                } to "MRZ-4H-2"
            }
            else -> {
                if (isBuild) {
                    "MRZ-2B-BM2-CURRENT"
                } else {
                    "MRZ-2B-CURRENT"
                } to "MRZ-2H-3"
            }
        }

        // Both lookups are priced and both must succeed, or the zipped Single fails. The Pair
        // holds the first SKU's product as first and the second SKU's product as second.
        return getProductBySkuPriced(razor.first).zipWith(getProductBySkuPriced(razor.second)) { blades, handle ->
            Pair(blades, handle)
        }
    }

    fun getProductSet(slug: String): Single<List<Product>> {
        // Only used by the trial-kits and brand branches. For example, slug "trial-kits" becomes
        // "trial-kits_mobile" and then "trial_kits_mobile".
        val slugMobileSet = "${slug}_mobile"
        return when(slug) {
            "full_service_starter_sets" -> productsDataStore.getProductSet(slug, false)
            "blades" -> productsDataStore.getProductSet("plan_razors")
            "from_brain", "funnel_extras" -> productsDataStore.getProductSet(slug, false)
            "trial-kits" -> productsDataStore.getProductSet(slugMobileSet.replace("-", "_"))
            else -> {
                // For slug "x" the two sets read are "brand_x_mobile" and
                // "brand_x_bundles_mobile".
                val productsSet: String = "brand_$slugMobileSet"
                val bundlesSet: String = "brand_${slug}_bundles_mobile"
                // All five sources must succeed. An error in any of them, including the user info
                // or subscription lookup, fails the whole set instead of returning a partial list.
                Singles.zip<List<Product>, List<Product>, Boolean, UserInfoEntity, SubscriptionEntity, List<Product>>(
                    productsDataStore.getProductSet(productsSet),
                    productsDataStore.getProductSet(bundlesSet),
                    customerUseCase.isPlanUser(),
                    usersDataStore.getUserInfo(),
                    usersDataStore.getSubscription()
                ){ products, bundles, isPlanUser, userInfo, subscription ->
                    val result = products + bundles
                    val domainSubscription = SubscriptionMapper.toSubscription(subscription)
                    val shouldNotDisplayBundles = shouldNotDisplayBundles(userInfo, domainSubscription)
                    // Plan users are checked first, so for them bundles stay whenever they are
                    // purchasable and the bundle rule is not applied.
                    when {
                        isPlanUser -> result.filter { p -> p.isPurchasable }
                        shouldNotDisplayBundles -> result.filter { p -> p.type != ProductType.PRODUCT_BUNDLE }
                        else -> result
                    }
                }
            }
        }
    }

    /**
     * True when the login type is NONE, when the user is neither a subscriber nor cancelled, or
     * when the starter-set store reports starter-flow eligibility. Only a logged-in subscriber or
     * cancelled user outside the starter flow keeps bundles.
     */
    private fun shouldNotDisplayBundles(user: UserInfoEntity, subscription : Subscription): Boolean =
        (
                subscription.isSubscriber()
                    || subscription.isCancelled
                )
                .let { isSubscriberOrCancelled ->
            (
                    user.authInfo.loginType == LoginType.NONE
                            || !isSubscriberOrCancelled
                            || starterSetDataStore.isEligibleForStarterFlow()
                    )
        }

    /**
     * Plan activity is only checked when recalculation is requested, so passing false never calls
     * planUseCase.
     */
    private fun updateProductPriceIfNeeded(
        product: Product,
        shouldRecalculatePrice: Boolean
    ): Single<Product> {
        return if (shouldRecalculatePrice) {
            planUseCase.isPlanActive().flatMap { isPlanActive ->
                if(isPlanActive)
                    // If no plan price is emitted, defaultIfEmpty falls back to the original
                    // product.
                    planUseCase.getPriceProductIfAdded(product).defaultIfEmpty(product)
                else
                    Single.just(product)
            }
        } else {
            Single.just(product)
        }
    }

    private fun updateProductsPriceIfNeeded(
        products: List<Product>,
        shouldRecalculatePrice: Boolean
    ): Single<List<Product>> {
        // The filter runs before the flag check, so every branch returns the list without
        // productId 0 entries.
        val filteredProduct = products.filter { p -> p.productId != 0L }
        return if (shouldRecalculatePrice) {
            planUseCase.isPlanActive().flatMap { isPlanActive ->
                if (isPlanActive)
                    planUseCase.getPriceProductsIfAdded(filteredProduct)
                else
                    Single.just(filteredProduct)
            }
        } else {
            Single.just(filteredProduct)
        }
    }

    fun getStarterSets(): Single<List<StarterSetCollection>> {
        // The eligibility flag picks the collection id through DSCShop. Errors are logged and
        // still reach the subscriber, because doOnError does not replace them.
        return customerUseCase.isEligibleForPQ()
            .concatMap {
                productsDataStore.getStarterSets(DSCShop.getStarterSetCollectionId(it))
            }
            .doOnError { Timber.e(it, "Error while getting Collection Set") }
    }

}

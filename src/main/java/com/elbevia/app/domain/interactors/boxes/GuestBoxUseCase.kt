/*
 * Builds a guest's box from the plan preview and its scheduled cart. Each cart line is split into
 * a plan part, at the plan's quantity, and a user part holding any extra units. Products are then
 * looked up by SKU, and the priced variant also adds price fields and a starter set name.
 * Purchasing rebuilds the preview with the shipping address, buys through the standalone cart use
 * case, and afterwards invalidates the cached plan, cart, user, customer, preview and starter set
 * data.
 */
package com.elbevia.app.domain.interactors.boxes

import com.elbevia.app.data.ProductsDataStoreContract
import com.elbevia.app.data.UsersDataStoreContract
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.data.redwood.CartDataStore
import com.elbevia.app.data.redwood.CustomerDataStoreContract
import com.elbevia.app.data.redwood.PlanDataStore
import com.elbevia.app.data.redwood.PlanPreviewDataStoreContract
import com.elbevia.app.data.redwood.StarterSetDataStoreContract
import com.elbevia.app.data.redwood.entity.adyen.AdyenClientInfo
import com.elbevia.app.data.redwood.entity.cart.CartItem
import com.elbevia.app.data.redwood.entity.cart.PurchaseCartAndStartPlanResponse
import com.elbevia.app.data.redwood.entity.cart.VirtualCart
import com.elbevia.app.data.redwood.entity.full_service_checkout.StarterSetCollection
import com.elbevia.app.domain.entity.boxes.BoxItem
import com.elbevia.app.domain.entity.boxes.BoxItemSource
import com.elbevia.app.domain.entity.redwood.PlanInfo
import com.elbevia.app.domain.entity.redwood.PlanMapper
import com.elbevia.app.domain.entity.redwood.PricedScheduledCart
import com.elbevia.app.domain.entity.redwood.ScheduledCart
import com.elbevia.app.domain.entity.users.Address
import com.elbevia.app.domain.interactors.StarterSetUseCase
import com.elbevia.app.domain.interactors.redwood.StandaloneCartUseCase
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.utils.rx.Optional

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction

/**
 * Holds only its injected collaborators, so each call builds its result fresh from the data
 * stores.
 */
class GuestBoxUseCase(
    private val planPreviewDataStore: PlanPreviewDataStoreContract,
    private val planDataStore: PlanDataStore,
    private val cartDataStore: CartDataStore,
    private val customerDataStore: CustomerDataStoreContract,
    private val userInfoUseCase: GetUserInfoUseCase,
    private val productsDataStore: ProductsDataStoreContract,
    private val standaloneCartUseCase: StandaloneCartUseCase,
    private val starterSetDataStore: StarterSetDataStoreContract,
    private val usersDataStore: UsersDataStoreContract,
    private val starterSetUseCase: StarterSetUseCase
) {
    /**
     * Emits nothing if either the plan or the scheduled cart is empty, because the zip needs a
     * value from both; the user info is fetched only when shouldGetAddress is true.
     */
    fun getPlanPreview(shouldGetAddress: Boolean = false): Maybe<PlanInfo> = Maybe.zip(
        planPreviewDataStore.getPlan(),
        planPreviewDataStore.getScheduledCart(),
        { plan, cart -> plan to cart }).flatMap { (plan, cart) ->
        val getAddress =
            if (shouldGetAddress) userInfoUseCase.getUserInfo().map { Optional(it.shippingAddress) }
            else Single.just(Optional<Address?>(null))

        getAddress.flatMap { address ->
            val boxItems = ArrayList<CartItem>().apply {
                // Each cart item is tagged USER in place first, so a line with no matching plan
                // SKU is added unchanged as a user item.
                cart.cartItems.forEach { cartItem ->
                    cartItem.source = BoxItemSource.USER

                    // Only the first plan item with the same SKU counts.
                    val planItem = plan.planItems.firstOrNull { it.productSku == cartItem.productSku }

                    if (planItem != null) {
                        // For cart quantity 5 and plan quantity 3, this adds a USER item of 2 with
                        // the cart item's id, then a PLAN item of 3 with the plan item's id; for
                        // cart quantity 2, it adds only the PLAN item, still with quantity 3.
                        val planItemQty = planItem.quantity
                        val source = BoxItemSource.PLAN

                        // If quantity of userItem is greater than quantity of corresponding planItem
                        // Create a userItem with the excess quantity
                        if (cartItem.quantity - planItem.quantity > 0) {
                            val userItemQuantity = cartItem.quantity - planItem.quantity

                            CartItem(cartItem.id, cartItem.productSku, userItemQuantity, BoxItemSource.USER)
                                .also(this::add)
                        }

                        // Create planItem with the quantity of the plan
                        CartItem(planItem.id, cartItem.productSku, planItemQty, source).also(this::add)
                    } else add(cartItem)
                }
            }

            // The lookup uses the original cart SKUs; both halves of a split line share one SKU,
            // so they resolve to the same product.
            productsDataStore.getProductsBySku(
                cart.cartItems.map { it.productSku }
            ).map { products ->
                val availableProducts = products.filter { it.productId != 0L }

                // A product with productId 0 counts as unavailable, so its items are dropped from
                // the box; a null item id becomes an empty string.
                val availableBoxItems = boxItems.asSequence()
                    .filter { item -> availableProducts.any { it.sku == item.productSku } }
                    .map { item ->
                        BoxItem(
                            item.id ?: "",
                            availableProducts.first { it.sku == item.productSku },
                            item.quantity,
                            item.source
                        )
                    }.toList()

                // The address value is null unless it was requested.
                PlanMapper.map(plan, address.value, ScheduledCart(cart.id, availableBoxItems, cart.closedAt))
            }
        }.toMaybe()
    }

    /**
     * Pricing runs on a virtual cart built from all cart items, and the box is built from the
     * priced lines, not from the cart lines.
     */
    fun getScheduledCart(): Maybe<PricedScheduledCart> = Maybe.zip(
        planPreviewDataStore.getPlan(),
        planPreviewDataStore.getScheduledCart(),
        { plan, cart -> plan to cart })
        .flatMapSingle { (plan, cart) -> planDataStore.priceScheduledCartVirtual(VirtualCart(cart.cartItems)).map { Triple(plan, cart, it) } }
        .map { (plan, cart, pricedCart) ->
            val boxItems = ArrayList<CartItem>().apply {
                pricedCart.pricedCartItems.forEach { pricedCartItem ->
                    val planItem = plan.planItems.firstOrNull { it.productSku == pricedCartItem.sku }
                    // The matching cart line supplies the id for the excess user item, and it is
                    // the item used when no plan item matches.
                    val userItem = cart.cartItems.firstOrNull { it.productSku == pricedCartItem.sku }

                    // A priced SKU with neither a plan item nor a cart line is skipped.
                    if (planItem != null) {
                        val planItemQty = planItem.quantity
                        val source = BoxItemSource.PLAN

                        // If quantity of userItem is greater than quantity of corresponding planItem
                        // Create a userItem with the excess quantity
                        if (pricedCartItem.quantity - planItem.quantity > 0) {
                            val userItemQuantity = pricedCartItem.quantity - planItem.quantity

                            // The id is null when the cart has no line for this SKU, which later
                            // becomes an empty BoxItem id.
                            CartItem(userItem?.id, pricedCartItem.sku, userItemQuantity, BoxItemSource.USER)
                                .also(this::add)
                        }

                        // Create planItem with the quantity of the plan
                        CartItem(planItem.id, pricedCartItem.sku, planItemQty, source).also(this::add)
                    } else if (userItem != null) add(userItem.apply { source = BoxItemSource.USER })
                }
            }.run { Triple(pricedCart, cart, this) }

            // Passes the priced cart and the original cart on with the split items. The split
            // items drive the product lookup, and all three build the final PricedScheduledCart.
            boxItems
        }.flatMapSingle { (priceCart, cart, userItems) ->
            productsDataStore.getProductsBySku(userItems.map { it.productSku }.distinct())
                .zipWith(
                    starterSetUseCase.getStarterSets(),
                    BiFunction<List<Product>, List<StarterSetCollection>, Pair<List<Product>, List<StarterSetCollection>>> { t1, t2 ->
                        t1 to t2
                    }
                )
                .map { (products, starterSetItems) ->
                    val boxItems = ArrayList<BoxItem>().apply {
                        // Both halves of a split line match the same priced line, so they carry
                        // the same unit and rollup prices; a missing priced line gives zero prices
                        // and no discounts.
                        userItems.forEach { userItem ->
                            val pricedItem = priceCart.pricedCartItems.firstOrNull { it.sku == userItem.productSku }
                            // Every collection is flattened into (collection name, item) pairs,
                            // and the first pair whose SKU matches gives the starter set name, or
                            // null if none matches.
                            val starterSetItem = starterSetItems
                                .flatMap { starterSetCollection ->
                                    starterSetCollection.items.map {
                                        starterSetCollection.name to it
                                    }
                                }
                                .firstOrNull { it.second.sku == userItem.productSku }

                            // products.first throws, and so fails the Single, if the product
                            // lookup returned nothing for this SKU.
                            BoxItem(
                                userItem.id ?: "",
                                products.first { it.sku == userItem.productSku },
                                userItem.quantity,
                                userItem.source,
                                pricedItem?.displayRetailPrice ?: 0.0f,
                                pricedItem?.displayEffectiveUnitPrice ?: 0.0f,
                                pricedItem?.displayEffectiveRollupPrice ?: 0.0f,
                                pricedItem?.discounts ?: listOf(),
                                starterSetItem?.first,
                            ).also(this::add)
                        }
                    }

                    boxItems
                }.map { boxItems -> PricedScheduledCart(cart.id, boxItems, cart.closedAt, priceCart.pricedCart) }
        }.observeOn(AndroidSchedulers.mainThread())

    /**
     * Passes the frequency straight to the plan preview store.
     */
    fun updatePreviewPlanFrequency(frequencyInMonths: Int) = planPreviewDataStore.changePlanFrequency(frequencyInMonths)

    fun addProduct(product: Product) {
        // Adds a single unit of the product.
        standaloneCartUseCase.addCartItem(product, 1, false)
    }

    /**
     * If the plan preview is empty, the result completes empty and no purchase is made. The plan
     * and cart caches are invalidated one after the other, then the user cache, before the
     * response is passed on.
     */
    fun purchaseCartAndStartPlan(adyenClientInfo: AdyenClientInfo): Maybe<PurchaseCartAndStartPlanResponse> =
        getPlanPreview(true).flatMap { planInfo ->
            standaloneCartUseCase.purchaseCartAndStartPlan(planInfo.toPlan(), adyenClientInfo)
                .flatMap { response ->
                    Completable.concatArray(
                        planDataStore.invalidate(),
                        cartDataStore.invalidate(),
                    ).andThen(usersDataStore.invalidate(true))
                        .andThen(Single.just(response))
                }.flatMap { response ->
                    customerDataStore.changeShopSettings(DSCShop.getShopCode() == "www")
                        .map { response }
                }.doOnSuccess {
                    // These calls are made only after the purchase and the shop settings change
                    // succeed; an error earlier in the chain skips them.
                    customerDataStore.invalidate()
                    planPreviewDataStore.invalidate()
                    starterSetDataStore.invalidate()
                }.toMaybe()
        }
}

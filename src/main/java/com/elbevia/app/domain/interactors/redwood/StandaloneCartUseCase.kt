/*
 * Keeps a standalone shopping cart in CartDataStore and turns it into priced previews, mapped
 * boxes and purchases. Edits such as add, change quantity and remove go straight to the data
 * store. The reading methods start from getCart(), combine it with the shipping address or the
 * customer, price or buy through CartNetworkSource, and join the result with products from
 * ProductsDataStoreContract. countChangedEvents carries the cart's item count; it is refreshed
 * when the object is built and again after each store update. Purchases finish by invalidating
 * cached order, user, cart and customer data.
 */
package com.elbevia.app.domain.interactors.redwood

import android.annotation.SuppressLint
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.data.ProductsDataStoreContract
import com.elbevia.app.data.UsersDataStoreContract
import com.elbevia.app.data.entity.boxes.BoxEntity
import com.elbevia.app.data.entity.products.Product
import com.elbevia.app.data.redwood.CartDataStore
import com.elbevia.app.data.redwood.CustomerDataStoreContract
import com.elbevia.app.data.redwood.entity.adyen.AdyenClientInfo
import com.elbevia.app.data.redwood.entity.cart.Cart
import com.elbevia.app.data.redwood.entity.cart.CartItem
import com.elbevia.app.data.redwood.entity.cart.PricedCartResponse
import com.elbevia.app.data.redwood.entity.cart.PurchaseCartAndStartPlanResponse
import com.elbevia.app.data.redwood.entity.full_service_checkout.StarterSetCollectionItem
import com.elbevia.app.data.redwood.entity.order.Order
import com.elbevia.app.data.redwood.entity.plan.Plan
import com.elbevia.app.data.redwood.sources.CartNetworkSource
import com.elbevia.app.domain.entity.Wallet
import com.elbevia.app.domain.entity.boxes.Box
import com.elbevia.app.domain.entity.boxes.BoxItem
import com.elbevia.app.domain.entity.boxes.mapper.BoxMapper
import com.elbevia.app.domain.entity.users.mapper.AddressMapper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.zipWith
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import timber.log.Timber
import java.util.UUID

class StandaloneCartUseCase(
  private val cartDataStore: CartDataStore,
  private val cartNetworkSource: CartNetworkSource,
  private val productsDataStore: ProductsDataStoreContract,
  private val customerDataStore: CustomerDataStoreContract,
  private val orderUseCase: OrderUseCase,
  private val usersDataStore: UsersDataStoreContract
) {

  /**
   * A BehaviorSubject replays its latest count to new subscribers, but it holds no value until a
   * getCart() call inside updateBoxCount succeeds.
   */
  val countChangedEvents: Subject<Int> = BehaviorSubject.create()

  init {
    // Pushes a first count so subscribers have a value before any edit; the listener registered
    // next re-counts after each store update.
    updateBoxCount()
    cartDataStore.setCartUpdateListener { updateBoxCount() }
  }

  @SuppressLint("CheckResult")
  fun addCartItem(product: Product, quantity: Int, trackToAnalytics: Boolean = true) {
    // This priced preview feeds only the add-to-cart analytics event. The store change below is
    // made straight away, without waiting for this request.
    previewCartWithProduct(
      product = product,
      quantity = quantity
    ).subscribe({ priceCart ->
      if (trackToAnalytics) {
        // If the mapped cart has no item with this SKU, first throws inside map, so the Single
        // fails and the onError branch skips tracking.
        getMappedStandaloneCart()
          .map { standaloneCart -> standaloneCart.items.first { it.product.sku == product.sku } }
          .subscribeBy(
            onSuccess = {
              AnalyticsManager.trackAddToCart(
                boxItems = listOf(it),
                list = priceCart.pricedCartItems
              )
            }, onError = {
              // ignore tracking if something failed
            }
          )
      }
    }, {
      Timber.e(it, "Error while pricing the cart preview for the added item")
    })

    // An SKU already in the cart has its quantities summed. For example, 2 in the cart plus 3
    // added calls changeCartItemQuantity(sku, 5). A new SKU is stored with the given quantity.
    if (cartDataStore.cartItemMap.containsKey(product.sku)) {
      val cartItem = cartDataStore.cartItemMap[product.sku]!!
      cartDataStore.changeCartItemQuantity(product.sku, cartItem.quantity + quantity)
    } else {
      cartDataStore.addCartItem(product.sku, quantity)
    }
  }

  @SuppressLint("CheckResult")
  fun addStarterSets(startSets: List<StarterSetCollectionItem>) {
    // An empty list makes no store writes and no product lookup.
    if (startSets.isNotEmpty()) {
      startSets.forEach { cartDataStore.addOrUpdateCartItem(it.sku, it.quantity) }

      // Only a failure of this product lookup is acted on, by logging it.
      productsDataStore.getProductsBySku(startSets.map { it.sku }).subscribe({ }, {
        Timber.e(it, "Error while getting products for the starter set added event")
      })
    }
  }

  fun changeCartItemQuantity(sku: String, quantity: Int) {
    cartDataStore.changeCartItemQuantity(sku, quantity)
  }

  fun removeCartItem(boxItem: BoxItem) {
    cartDataStore.removeCartItem(boxItem.product.sku)
  }

  /**
   * Reads the cart and removes each item whose SKU is in skus; SKUs that are not in the cart are
   * ignored. An item counts as removed only when removeCartItem returns non-null. When nothing was
   * removed, the cart is just re-read. Otherwise the removed products are fetched and the remove
   * event is tracked before the cart is re-read.
   */
  fun removeCartItemBySku(skus: List<String>): Single<Cart> {
    return getCart().flatMap {
      val removedItems = mutableListOf<String>()
      it.cartItems.filter { items -> skus.contains(items.productSku) }
        .forEach { item ->
          cartDataStore.removeCartItem(item.productSku)?.apply {
            removedItems.add(this.productSku)
          }
        }

      if(removedItems.isEmpty()){
        getCart()
      } else {
        productsDataStore.getProductsBySku(removedItems)
          .flatMap { products ->
            AnalyticsManager.trackRemoveFromCartEvent(products = products)
            getCart()
          }
      }
    }
  }

  /**
   * Pricing needs both the shipping address and the cart; if either Single fails, the whole result
   * fails.
   */
  fun priceCart(): Single<PricedCartResponse> {
    return customerDataStore.shippingAddress()
      .zipWith(getCart())
      .flatMap {
        cartNetworkSource.priceStandaloneCart(
          it.second.cartItems,
          it.first.useValue {
            AddressMapper.toAddress(it)
          }
        )
      }
  }

  /**
   * Prices the current cart with the given product at the given quantity
   * and returns the effective rollup price of that product
   *
   * @param product The product to preview
   * @param quantity The product quantity
   *
   * @return The product price added in the cart
   */
  fun previewProductPriceInCart(product: Product, quantity: Int): Single<Float> {
    // Fails with NoSuchElementException from first if the priced response has no line for the
    // product's SKU.
    return previewCartWithProduct(product, quantity)
      .map {
        it.pricedCartItems.first { item -> item.sku == product.sku }
      }
      .map {
        it.displayEffectiveRollupPrice
      }
  }

  /**
   * Generated cartItems with current items in the cart plus input parameters
   * then prices them and returns the new PricedCartResponse
   *
   * @param product The product to preview
   * @param quantity The product quantity
   *
   * @return The new PricedCartResponse
   */
  fun previewCartWithProduct(product: Product, quantity: Int): Single<PricedCartResponse> {
    return customerDataStore.shippingAddress()
      .zipWith(getCart(), { shipping, cart ->
        shipping.useValue { AddressMapper.toAddress(it) } to cart.cartItems })
      .flatMap {
        // The cart items are copied into new CartItem objects, so setting quantity on previewItem
        // changes only the copy. The preview replaces the quantity rather than adding to it: with
        // 2 in the cart and quantity 3, the line is priced at 3.
        val items =
          it.second.map { item -> CartItem(item.id, item.productSku, item.quantity, item.source) }
            .toMutableList()

        val previewItem = items.firstOrNull { item -> item.productSku == product.sku }
        // A product that is not in the cart yet is appended with only an SKU and quantity.
        if (previewItem == null)
          items.add(CartItem(productSku = product.sku, quantity = quantity))
        else
          previewItem.quantity = quantity

        cartNetworkSource.priceStandaloneCart(items, it.first)
      }
  }

  fun getCart(): Single<Cart> {
    return cartDataStore.cart()
  }

  /**
   * An empty cart fails with EmptyStandaloneCartException before any pricing or product lookup
   * happens.
   */
  fun getMappedStandaloneCart(): Single<Box> {
    return getCart().flatMap { cart ->
      if (cart.isEmpty()) {
        Single.error(EmptyStandaloneCartException())
      } else {
        this.priceCart().flatMap { pricedCartResponse ->
          productsDataStore.getProductsBySku(cart.cartItems.map { it.productSku }).map { products ->
            val skuList = products.map { it.sku }
            // Drop cart items whose products are no longer available
            val removedItems = cart.cartItems
              .filter { !skuList.contains(it.productSku) }
              .map {
                it.productSku
              }
            // Items whose SKU came back from no product lookup are dropped from the store. The box
            // itself is still built from the priced response below.
            removedItems.forEach { removedSku ->
              cartDataStore.removeCartItem(removedSku)
            }

            // Every priced SKU must be among the fetched products; otherwise first throws and the
            // Single fails. Each BoxItem gets a fresh random id on every mapping.
            val items = pricedCartResponse.pricedCartItems.map { pricedItem ->
              val product = products.first { it.sku == pricedItem.sku }

              BoxItem(
                id = UUID.randomUUID().toString(),
                product = product,
                quantity = pricedItem.quantity,
                price = pricedItem.displayRetailPrice,
                effectiveUnitPrice = pricedItem.displayEffectiveUnitPrice,
                effectiveRollupPrice = pricedItem.displayEffectiveRollupPrice,
                discounts = pricedItem.discounts
              )
            }

            // The wallet's itemsCount is the sum of quantities, not the number of lines. For
            // example, items with quantities 2 and 3 give 5.
            Box(
              id = cart.id,
              type = BoxEntity.BoxType.CURRENT,
              items = items.toMutableList(),
              bulkDiscountTiers = pricedCartResponse.pricedCart.bulkDiscountTiers(),
              wallet = Wallet.map(
                cart = pricedCartResponse.pricedCart,
                itemsCount = items.sumOf { it.quantity }
              )
            )
          }
        }
      }
    }
  }

  @SuppressLint("CheckResult")
  fun updateBoxCount() {
    // The cart is read on the IO scheduler and the count is emitted on the main thread. Errors are
    // swallowed, so countChangedEvents keeps its last value.
    getCart().subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        { cart ->
          countChangedEvents.onNext(cart.itemsCount())
        }, {
          // do nothing
        }
      )
  }

  fun purchaseCart(
    paymentMethodId: String,
    shippingAddressId: String,
    clientInfo: AdyenClientInfo
  ): Single<Pair<Box, Order>> {
    // The cart read here is the one sent to purchaseStandaloneCart. It is paired with the returned
    // order so later steps can match the order lines against the cart's SKUs.
    return getCart()
      .flatMap { cart ->
        cartNetworkSource.purchaseStandaloneCart(cart, paymentMethodId, shippingAddressId, clientInfo)
          .map { order -> Pair(cart, order) }
      }
      .observeOn(AndroidSchedulers.mainThread())
      .flatMap { cartOrderPair ->
        productsDataStore.getProductsBySku(cartOrderPair.first.cartItems.map { it.productSku })
          .map { productList ->

            cartOrderPair.second.orderItems
              .filter { cartOrderPair.first.cartItems.map { item -> item.productSku }.contains(it.productSku) }
              .map { orderItem ->

                val product = productList.first { it.sku == orderItem.productSku }
                // Only order lines whose SKU is in the purchased cart become box items. When the
                // order line has no id, a random UUID is used instead.
                BoxItem(
                  id = orderItem.id ?: UUID.randomUUID().toString(),
                  product = product,
                  quantity = orderItem.quantity,
                  price = orderItem.displayRetailPrice,
                  effectiveUnitPrice = orderItem.displayEffectiveUnitPrice)
              }
          }
          .flatMap { boxItemList ->
            orderUseCase.invalidate().andThen(usersDataStore.invalidate())
              .andThen(
                Single.just(
                  Pair(
                    first = BoxMapper.map(
                      order = cartOrderPair.second,
                      boxItems = boxItemList
                    ),
                    second = cartOrderPair.second
                  )
                )
              )
          }
      }
      .doOnSuccess { cartDataStore.invalidate(); customerDataStore.invalidate() }
  }

  fun purchaseCartAndStartPlan(
    planPreview: Plan,
    clientInfo: AdyenClientInfo
  ): Single<PurchaseCartAndStartPlanResponse> {
    // The customer from me() must have both paymentMethodId and shippingAddressId set; otherwise
    // !! throws and the Single fails. Only the customer cache is invalidated on success here.
    return getCart()
      .zipWith(customerDataStore.me())
      .flatMap { cartAndCustomer ->
        cartNetworkSource.purchaseStandaloneCartAndStartPlan(
          standaloneCart = cartAndCustomer.first,
          paymentMethodId = cartAndCustomer.second.paymentMethodId!!,
          plan = planPreview,
          shippingAddressId = cartAndCustomer.second.shippingAddressId!!,
          clientInfo = clientInfo
        ).doOnSuccess { customerDataStore.invalidate() } }
      .observeOn(AndroidSchedulers.mainThread())
  }
}

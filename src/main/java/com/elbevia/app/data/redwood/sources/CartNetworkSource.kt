/*
 * Wraps the cart endpoints of RedwoodAPI. Each method builds a request object from its arguments,
 * calls the API and turns the result into an RxJava 3 Single with toV3Single. Pricing and
 * purchase-with-plan subscribe on the io scheduler and deliver results on the Android main thread.
 * purchaseStandaloneCart sets no schedulers, so it runs on whatever thread subscribes, and it
 * unwraps the order from the response.
 */
package com.elbevia.app.data.redwood.sources

import com.elbevia.app.data.redwood.entity.adyen.AdyenClientInfo
import com.elbevia.app.data.redwood.entity.cart.Cart
import com.elbevia.app.data.redwood.entity.cart.CartItem
import com.elbevia.app.data.redwood.entity.cart.PriceStandaloneCartRequest
import com.elbevia.app.data.redwood.entity.cart.PricedCartResponse
import com.elbevia.app.data.redwood.entity.cart.PurchaseCartAndStartPlanRequest
import com.elbevia.app.data.redwood.entity.cart.PurchaseCartAndStartPlanResponse
import com.elbevia.app.data.redwood.entity.cart.PurchaseStandaloneCartRequest
import com.elbevia.app.data.redwood.entity.order.Order
import com.elbevia.app.data.redwood.entity.plan.Plan
import com.elbevia.app.data.redwood.network.RedwoodAPI
import com.elbevia.app.domain.entity.users.Address
import com.elbevia.base.utils.toV3Single
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class CartNetworkSource(private val api: RedwoodAPI) {

    fun priceStandaloneCart(
        cartItems: List<CartItem>,
        address: Address?
    ): Single<PricedCartResponse> {
        // Coupons are always sent empty, and the shipping address may be null, for example when
        // pricing before an address is chosen.
        val priceRequest = PriceStandaloneCartRequest(
            standaloneCartItems = cartItems,
            coupons = emptyList(),
            shippingAddress = address
        )

        // subscribeOn moves the network call to an io thread, and observeOn hands the result back
        // to the main thread so callers can update the UI directly.
        return api.priceStandaloneCart(priceRequest)
            .toV3Single()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun purchaseStandaloneCart(
        cart: Cart,
        paymentMethodId: String,
        shippingAddressId: String,
        clientInfo: AdyenClientInfo
    ): Single<Order> {
        // Threading is left to the caller here, because this chain has no subscribeOn or
        // observeOn.
        return api.purchaseStandaloneCart(
            PurchaseStandaloneCartRequest(
                standaloneCart = cart,
                paymentMethodId = paymentMethodId,
                shippingAddressId = shippingAddressId,
                clientInfo = clientInfo
            )
        )
            .toV3Single()
            .map { it.order }
    }

    fun purchaseStandaloneCartAndStartPlan(
        standaloneCart: Cart,
        paymentMethodId: String,
        plan: Plan,
        shippingAddressId: String,
        clientInfo: AdyenClientInfo
    ): Single<PurchaseCartAndStartPlanResponse> {
        // Unlike purchaseStandaloneCart, this returns the whole response rather than unwrapping
        // one field from it.
        return api.purchaseStandaloneCartAndStartPlan(
            PurchaseCartAndStartPlanRequest(
                standaloneCart = standaloneCart,
                paymentMethodId = paymentMethodId,
                plan = plan,
                shippingAddressId = shippingAddressId,
                clientInfo = clientInfo
            )
        )
            .toV3Single()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}

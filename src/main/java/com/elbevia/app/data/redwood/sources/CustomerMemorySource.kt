/*
 * Holds the customer, shop settings and payment method in plain fields until they are replaced or
 * clear resets them. An empty value is reported differently by each getter. me fails with
 * IllegalStateException so callers can fall back to the network, paymentMethod completes empty,
 * and shopSettings simply returns null.
 */
package com.elbevia.app.data.redwood.sources

import com.elbevia.app.data.redwood.entity.customer.Customer
import com.elbevia.app.data.redwood.entity.customer.ShopSettings
import com.elbevia.app.data.redwood.entity.payment.PaymentMethod
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

class CustomerMemorySource {
    private var customer: Customer? = null
    private var shopSettings: ShopSettings? = null
    private var paymentMethod: PaymentMethod? = null

    fun me(): Single<Customer> {
        // Single.create runs this check on subscription. A customer stored after me() is called
        // but before subscribing is still emitted.
        return Single.create<Customer> {
            if (customer != null) {
                it.onSuccess(customer!!)
            } else {
                it.tryOnError(IllegalStateException("customer not stored in memory, fetch from network"))
            }
        }
    }

    fun shopSettings() = shopSettings

    fun paymentMethod(): Maybe<PaymentMethod> {
       // Like me(), the field is read on subscription, but a missing payment method yields an
       // empty Maybe rather than an error.
       return Maybe.create<PaymentMethod> {
            if (paymentMethod != null) {
                it.onSuccess(paymentMethod!!)
            } else {
                it.onComplete()
            }
        }
    }

    fun storeCustomer(customer: Customer) {
        this.customer = customer
    }

    fun storeShopSettings(shopSettings: ShopSettings) {
        this.shopSettings = shopSettings
    }

    fun storePaymentMethod(paymentMethod: PaymentMethod) {
        this.paymentMethod = paymentMethod
    }

    /**
     * Resets all three fields, so afterwards me() errors and the other two report nothing stored.
     */
    fun clear() {
        customer = null
        shopSettings = null
        paymentMethod = null
    }
}

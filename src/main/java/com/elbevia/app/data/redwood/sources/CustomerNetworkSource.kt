/*
 * Calls the customer, shop-settings and payment-method endpoints of RedwoodAPI and exposes each
 * one as an RxJava 3 Single through toV3Single. Every call subscribes on the io scheduler.
 * Customer and shop-settings calls also deliver on the Android main thread. Payment-method calls
 * set no observeOn, so their results arrive on an io thread.
 */
package com.elbevia.app.data.redwood.sources

import com.elbevia.app.data.redwood.entity.adyen.AdyenClientInfo
import com.elbevia.app.data.redwood.entity.customer.Customer
import com.elbevia.app.data.redwood.entity.customer.ShopSettings
import com.elbevia.app.data.redwood.entity.payment.CreatePaymentMethodRequest
import com.elbevia.app.data.redwood.entity.payment.PaymentMethodResponse
import com.elbevia.app.data.redwood.entity.payment.UpdatePaymentMethodRequest
import com.elbevia.app.data.redwood.network.RedwoodAPI
import com.elbevia.app.domain.entity.users.Address
import com.elbevia.base.utils.toV3Single
import com.elbevia.ketone.encryption.AdyenPaymentMethodDetails
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

open class CustomerNetworkSource(private val api: RedwoodAPI) {

    fun me(): Single<Customer> {
        return api.customer()
            .toV3Single()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // A null customer makes checkNotNull throw IllegalStateException, which map turns
                // into an onError on the returned Single.
                checkNotNull(it.customer) { "The response carries no customer" }
            }
    }

    fun getShopSettings(): Single<ShopSettings> {
        return api.shopSettings()
            .toV3Single()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Returns the shop settings as the server reports them after the change.
     */
    fun changeShopSettings(eligibleForPq: Boolean): Single<ShopSettings> {
        return api.changeShopSettings(eligibleForPq)
            .toV3Single()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    @Suppress("LongParameterList")
    fun createPaymentMethod(
        billingAddress: Address,
        isBillingSameAsShipping: Boolean,
        cardType: String,
        paymentMethodDetails: AdyenPaymentMethodDetails,
        paymentMethodType: String,
        clientInfo: AdyenClientInfo
    ): Single<PaymentMethodResponse> {
        // The request is built straight from the arguments, with no checks on them here.
        return api.createPaymentMethod(
            request = CreatePaymentMethodRequest(
                billingAddress = billingAddress,
                isBillingSameAsShipping = isBillingSameAsShipping,
                cardType = cardType,
                paymentMethodDetails = paymentMethodDetails,
                paymentMethodType = paymentMethodType,
                clientInfo = clientInfo
            )
        )
            .toV3Single()
            .subscribeOn(Schedulers.io())
    }

    /**
     * An empty id switches to showAllPaymentMethods, so showPaymentMethod("") fetches every method
     * instead of one.
     */
    fun showPaymentMethod(id: String) = api.run {
        (if (id.isEmpty()) this.showAllPaymentMethods() else this.showPaymentMethod(id))
            .toV3Single()
            .subscribeOn(Schedulers.io())
    }

    /**
     * The request is passed through unchanged, keyed by paymentMethodId.
     */
    fun updatePaymentMethod(paymentMethodId: String, request: UpdatePaymentMethodRequest) =
        api.updatePaymentMethod(paymentMethodId, request)
            .toV3Single()
            .subscribeOn(Schedulers.io())
}

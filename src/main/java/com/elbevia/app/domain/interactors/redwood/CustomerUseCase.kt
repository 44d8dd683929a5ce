/*
 * Exposes customer account queries and payment-method operations as RxJava Singles, mostly by
 * delegating straight to the customer data store. The plan and guest checks combine the login
 * state from the user-info use case with the customer's plan ids. When the user is logged out,
 * they skip fetching the customer. Payment-method reads are reshaped from the data store's
 * response into the domain's outgoing payment-method model.
 */
package com.elbevia.app.domain.interactors.redwood

import com.elbevia.app.data.entity.users.OutPaymentMethodEntity
import com.elbevia.app.data.redwood.CustomerDataStoreContract
import com.elbevia.app.data.redwood.entity.adyen.AdyenClientInfo
import com.elbevia.app.data.redwood.entity.customer.Customer
import com.elbevia.app.data.redwood.entity.customer.ShopSettings
import com.elbevia.app.data.redwood.entity.payment.PaymentMethod
import com.elbevia.app.data.redwood.entity.payment.PaymentMethodData
import com.elbevia.app.data.redwood.entity.payment.PaymentMethodResponse
import com.elbevia.app.data.redwood.entity.payment.UpdatePaymentMethodRequest
import com.elbevia.app.domain.entity.users.Address
import com.elbevia.app.domain.entity.users.OutCreditCardPaymentMethod
import com.elbevia.app.domain.entity.users.OutPaymentMethod
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase
import com.elbevia.ketone.encryption.AdyenPaymentMethodDetails
import io.reactivex.rxjava3.core.Single

class CustomerUseCase(
    private val customerDataStore: CustomerDataStoreContract,
    private val getUserInfoUseCase: GetUserInfoUseCase
) {

    fun isPlanUser(): Single<Boolean> =
        customerDataStore.isPlanUser()

    fun hasAnyPlan(): Single<Boolean> {
        // A logged-out user short-circuits to false, so the customer is fetched only when logged
        // in. A logged-in customer counts as having a plan when planIds is non-empty.
        return getUserInfoUseCase.loggedIn().flatMap { loggedIn ->
            if (loggedIn) {
                getCustomer().map {
                    it.planIds
                }.map {
                    it.isNotEmpty()
                }
            } else {
                Single.just(false)
            }
        }
    }

    fun getCustomer(): Single<Customer> = customerDataStore.me()

    fun isGuestOrShellUser(): Single<Boolean> {
        // A logged-out user always counts as a guest. A logged-in user is a guest or shell user
        // exactly when hasAnyPlan reports no plan, and that call queries the login state a second
        // time.
        return getUserInfoUseCase.loggedIn().flatMap { loggedIn ->
            if (loggedIn) {
                hasAnyPlan().map { !it }
            } else {
                Single.just(true)
            }
        }
    }

    fun isEligibleForPQ(): Single<Boolean> =
        customerDataStore.isEligibleForPQ()

    fun createPaymentMethod(
        billingAddress: Address,
        isBillingSameAsShipping: Boolean,
        cardType: String,
        paymentMethodDetails: AdyenPaymentMethodDetails,
        paymentMethodType: String,
        clientInfo: AdyenClientInfo
    ): Single<PaymentMethodResponse> = customerDataStore.createPaymentMethod(
        billingAddress,
        isBillingSameAsShipping,
        cardType,
        paymentMethodDetails,
        paymentMethodType,
        clientInfo
    )

    /**
     * Wraps the data in an UpdatePaymentMethodRequest. The data store takes the id first, the
     * reverse of this method's parameter order.
     */
    fun updatePaymentMethod(
        paymentMethodData: PaymentMethodData,
        paymentMethodId: String
    ): Single<PaymentMethod> = customerDataStore.updatePaymentMethod(
        paymentMethodId,
        UpdatePaymentMethodRequest(paymentMethodData)
    )

    /**
     * Builds a credit-card shaped OutPaymentMethod from the stored payment method. A missing type
     * title reaches fromTitle as an empty string, a missing number or card type becomes an empty
     * string, and the remaining optional slots stay null.
     */
    fun getPaymentMethod(): Single<OutPaymentMethod> {
        return customerDataStore.showPaymentMethod()
            .map {
                OutPaymentMethod(
                    OutPaymentMethodEntity.PaymentMethodType.fromTitle(it.paymentMethodType.orEmpty()),
                    OutCreditCardPaymentMethod(
                        it.id,
                        OutCreditCardPaymentMethod.OutCard(
                            it.number ?: "",
                            it.cardType ?: "",
                            99,
                            99
                        ),
                        null,
                        null
                    ),
                    null
                )
            }
    }

    fun changeShopSettings(isEnabled: Boolean): Single<ShopSettings> = customerDataStore.changeShopSettings(isEnabled)
}

package com.elbevia.app.data.redwood

import com.elbevia.app.data.entity.users.AddressEntity
import com.elbevia.app.data.redwood.entity.adyen.AdyenClientInfo
import com.elbevia.app.data.redwood.entity.customer.Customer
import com.elbevia.app.data.redwood.entity.customer.ShopSettings
import com.elbevia.app.data.redwood.entity.payment.PaymentMethod
import com.elbevia.app.data.redwood.entity.payment.PaymentMethodResponse
import com.elbevia.app.data.redwood.entity.payment.UpdatePaymentMethodRequest
import com.elbevia.app.domain.entity.users.Address
import com.elbevia.app.utils.rx.Optional
import com.elbevia.ketone.encryption.AdyenPaymentMethodDetails

import io.reactivex.rxjava3.core.Single

/**
 * Customer, plan, PQ and payment-method lookups exposed as Single; implementations may serve them
 * from a cache.
 */
interface CustomerDataStoreContract {

  /**
   * Checks whether the customer has any plans associated with their account
   *
   * @return A Single<Boolean> representing whether the customer has any plans or not
   */
  fun hasAnyPlan(): Single<Boolean>

  /**
   * Fetches user's shipping address
   *
   * @return Single<Optional<AddressEntity>> representing user's shipping address
   */
  fun shippingAddress(): Single<Optional<AddressEntity?>>

  /**
   * Fetches true if the user is a "plan user".
   * For logged in users this is the "usesPlanSystem" flag on their customer object;
   * otherwise the full service funnel feature decides.
   *
   * @return Single<Boolean> representing whether the user is a plan user or not
   */
  fun isPlanUser(): Single<Boolean>

  /**
   * Fetches true if the user is an "on the fly account" user.
   * (i.e. logged out user, or account that has no plan)
   *
   * @return Single<Boolean> representing whether the user is an "on the fly account" user
   */
  fun isGuestOrShellUser(): Single<Boolean>

  /**
   * Fetches the customer's details
   *
   * @return Single<Customer> representing the customer
   *
   */
  fun me(): Single<Customer>

  /**
   * Sends the enabled flag to the network and returns the resulting shop settings.
   */
  fun changeShopSettings(enabled: Boolean): Single<ShopSettings>

  /**
   * Guests and shell users are judged by a feature flag, others by shop_settings.eligible_for_pq.
   */
  fun isEligibleForPQ(): Single<Boolean>

  /**
   * Drops cached customer data so the next lookup fetches it again.
   */
  fun invalidate()

  /**
   * Succeeds only if the response holds at least one payment method; otherwise fails with
   * MissingPaymentMethodException.
   */
  fun createPaymentMethod(
    billingAddress: Address,
    isBillingSameAsShipping: Boolean,
    cardType: String,
    paymentMethodDetails: AdyenPaymentMethodDetails,
    paymentMethodType: String,
    clientInfo: AdyenClientInfo
  ): Single<PaymentMethodResponse>

  /**
   * Uses the cached payment method when present, else the one referenced by the customer's
   * paymentMethodId.
   */
  fun showPaymentMethod(): Single<PaymentMethod>

  /**
   * Emits the first payment method in the response and fails with MissingPaymentMethodException if
   * there is none.
   */
  fun updatePaymentMethod(
    paymentMethodId: String,
    updatePaymentMethodRequest: UpdatePaymentMethodRequest
  ): Single<PaymentMethod>
}

/*
 * Answers customer questions such as plan membership, guest or shell status, PQ eligibility and
 * the current payment method by combining the login type from usersDataStore with data from
 * customerMemorySource and customerNetworkSource. The memory source is the shared cache. me(),
 * getEligibiltyForPq() and showPaymentMethod() read it first and fill it after a network fetch,
 * and invalidate() clears it. Payment-method writes go to the network, then clear the cache and
 * store the returned method.
 */
package com.elbevia.app.data.redwood

import com.elbevia.app.config.BaseApplicationPreferences
import com.elbevia.app.data.UsersDataStoreContract
import com.elbevia.app.data.entity.users.AddressEntity
import com.elbevia.app.data.entity.users.LoginType
import com.elbevia.app.data.redwood.entity.adyen.AdyenClientInfo
import com.elbevia.app.data.redwood.entity.customer.Customer
import com.elbevia.app.data.redwood.entity.customer.ShopSettings
import com.elbevia.app.data.redwood.entity.payment.MissingPaymentMethodException
import com.elbevia.app.data.redwood.entity.payment.PaymentMethod
import com.elbevia.app.data.redwood.entity.payment.PaymentMethodResponse
import com.elbevia.app.data.redwood.entity.payment.UpdatePaymentMethodRequest
import com.elbevia.app.data.redwood.sources.CustomerMemorySource
import com.elbevia.app.data.redwood.sources.CustomerNetworkSource
import com.elbevia.app.domain.entity.users.Address
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.utils.rx.Optional
import com.elbevia.ketone.encryption.AdyenPaymentMethodDetails

import io.reactivex.rxjava3.core.Single

internal class CustomerDataStore(
  private val customerNetworkSource: CustomerNetworkSource,
  private val customerMemorySource: CustomerMemorySource,
  private val usersDataStore: UsersDataStoreContract,
  private val prefs: BaseApplicationPreferences
) : CustomerDataStoreContract {

  override fun hasAnyPlan(): Single<Boolean> {
    // Single.create defers the login-type check until subscription, so each subscriber sees the
    // login state at that moment. A logged-in user has a plan only when planIds is non-empty.
    return Single.create<Boolean> { emitter ->
      emitter.onSuccess(usersDataStore.getLoginType() != LoginType.NONE)
    }.flatMap { isLoggedIn ->
      if (isLoggedIn) {
        me()
          .map { customer ->
            customer.planIds.isNotEmpty()
          }
      } else {
        Single.just(false)
      }
    }
  }

  override fun shippingAddress(): Single<Optional<AddressEntity?>> {
    return usersDataStore
      .getUserInfo()
      .map { Optional(it.shippingAddress) }
  }

  override fun isPlanUser(): Single<Boolean> {
    // The user info value is ignored, but an error from getUserInfo still fails the result before
    // the login type is checked.
    return usersDataStore.getUserInfo()
      .flatMap { _ ->
        if (usersDataStore.getLoginType() == LoginType.NONE) {
          // Guests fall back to the full_service_funnel feature.
          Single.just(DSCShop.hasFeature("full_service_funnel"))
        } else {
          // For a logged-in user the customer record's own flag decides.
          me().map { customer -> customer.usesPlanSystem }
        }
      }
  }

  override fun isGuestOrShellUser(): Single<Boolean> {
    // Unlike hasAnyPlan, the login type is read when this method is called, not on subscription. A
    // logged-in user with empty planIds is reported as a shell user.
    return if (usersDataStore.getLoginType() == LoginType.NONE) {
      Single.just(true)
    } else {
      hasAnyPlan().map { hasAnyPlan -> !hasAnyPlan }
    }
  }

  override fun me(): Single<Customer> {
    return customerMemorySource
      .me()
      .onErrorResumeNext {
        customerNetworkSource
          .me()
          .doOnSuccess {
            customerMemorySource.storeCustomer(it)
          }
      }
  }

  override fun invalidate() {
    customerMemorySource.clear()
  }

  override fun isEligibleForPQ(): Single<Boolean> {
    return if (isPqForcedinDebug()) {
      Single.just(prefs.get("is_eligible_for_pq"))
    } else {
      // Guests and shell users are decided by the pq_for_guests shop feature, and everyone else by
      // shop settings.
      isGuestOrShellUser().flatMap { isGuestOrShellUser ->
        if (isGuestOrShellUser) {
          Single.just(isPqEnabledForGuest())
        } else {
          getEligibiltyForPq()
        }
      }
    }
  }

  private fun isPqEnabledForGuest() = DSCShop.hasFeature("pq_for_guests")

  /**
   * Emits current `shop_settings.eligible_for_pq` boolean, fetching `shop_settings`
   * if they are not cached yet.
   *
   * @return A `Single<Boolean>` indicating PQ eligibility
   */
  private fun getEligibiltyForPq(): Single<Boolean> {
    return customerMemorySource.shopSettings()?.let {
      // A missing shopSettings block and a null eligibleForPq both count as not eligible.
      Single.just(it.shopSettings?.eligibleForPq ?: false)
    } ?: customerNetworkSource.getShopSettings().doOnSuccess {
      customerMemorySource.storeShopSettings(it)
    }.map {
      it.shopSettings?.eligibleForPq ?: false
    }
  }

  override fun changeShopSettings(enabled: Boolean): Single<ShopSettings> {
    return customerNetworkSource.changeShopSettings(enabled)
  }

  override fun createPaymentMethod(
    billingAddress: Address,
    isBillingSameAsShipping: Boolean,
    cardType: String,
    paymentMethodDetails: AdyenPaymentMethodDetails,
    paymentMethodType: String,
    clientInfo: AdyenClientInfo
  ): Single<PaymentMethodResponse> {
    return customerNetworkSource.createPaymentMethod(
      billingAddress, isBillingSameAsShipping, cardType, paymentMethodDetails, paymentMethodType, clientInfo
    ).doOnSuccess {
      // The cache is cleared before the empty check, so even a response without payment methods
      // drops cached data. The exception thrown inside doOnSuccess reaches the subscriber as an
      // error instead of the response.
      invalidate()
      if (it.paymentMethods.isEmpty()) {
        throw MissingPaymentMethodException()
      }
      // Only the first method is cached, while the full response is still emitted.
      customerMemorySource.storePaymentMethod(it.paymentMethods[0])
    }
  }

  override fun showPaymentMethod(): Single<PaymentMethod> {
    // Assembling apiSource starts nothing. It runs only when the cached payment method is absent,
    // and it may fetch the customer through me() to obtain paymentMethodId.
    val apiSource = me().flatMap { customer ->
      customerNetworkSource.showPaymentMethod(customer.paymentMethodId ?: "").map {
        if (it.paymentMethods.isEmpty()) {
          throw MissingPaymentMethodException()
        }
        it.paymentMethods[0]
      }
    }.doOnSuccess {
      customerMemorySource.storePaymentMethod(it)
    }

    return customerMemorySource.paymentMethod().switchIfEmpty(apiSource)
  }

  override fun updatePaymentMethod(
    paymentMethodId: String,
    updatePaymentMethodRequest: UpdatePaymentMethodRequest
  ): Single<PaymentMethod> {
    return customerNetworkSource.updatePaymentMethod(
      paymentMethodId,
      updatePaymentMethodRequest
    ).map {
      if (it.paymentMethods.isEmpty()) {
        throw MissingPaymentMethodException()
      }
      it.paymentMethods[0]
    }.doOnSuccess {
      // clear() runs before storePaymentMethod, so whatever clear() removes, the updated method
      // stored right after it stays cached.
      invalidate()
      customerMemorySource.storePaymentMethod(it)
    }
  }

  private fun isPqForcedinDebug() = false
}

/*
 * Builds billing info from a stored card method: a null same-as-shipping flag counts as false, and
 * a missing billing address stays null instead of becoming an empty view model.
 */
package com.elbevia.app.presentation

import com.elbevia.app.domain.entity.users.OutCreditCardPaymentMethod
import com.elbevia.app.ui.views.BillingView

object PaymentMethodModelMapper {

  @JvmStatic
  fun toBillingInfoModel(creditCardPaymentMethod: OutCreditCardPaymentMethod): BillingView.BillingInfo {
    return BillingView.BillingInfo(
        creditCardPaymentMethod.billingAddressSameAsShippingAddress ?: false,
        creditCardPaymentMethod.billingAddress?.let { AddressModelMapper.toAddressViewModel(it) }
    )
  }
}

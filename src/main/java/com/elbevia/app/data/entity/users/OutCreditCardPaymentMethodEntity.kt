package com.elbevia.app.data.entity.users

/**
 * The third base argument, billingAddressSameAsShippingAddress, is always false here.
 */
class OutCreditCardPaymentMethodEntity(id: String?, val card: OutCardEntity, billingAddress: AddressEntity, val dscHash: String?) : BasePaymentMethodEntity(id, billingAddress, false)

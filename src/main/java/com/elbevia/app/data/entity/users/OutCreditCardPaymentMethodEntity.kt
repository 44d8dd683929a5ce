package com.elbevia.app.data.entity.users

/**
 * The third base argument, which is isDefault in PaymentAddressEntity, is always false here.
 */
class OutCreditCardPaymentMethodEntity(id: String?, val card: OutCardEntity, billingAddress: AddressEntity, val dscHash: String?) : BasePaymentMethodEntity(id, billingAddress, false)

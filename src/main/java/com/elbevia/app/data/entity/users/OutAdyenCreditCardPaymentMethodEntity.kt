/*
 * Outgoing Adyen card method that adds the card and the Adyen details; it always passes false as
 * the same-as-shipping flag.
 */
package com.elbevia.app.data.entity.users

import com.elbevia.ketone.encryption.AdyenCreditCardDetails

class OutAdyenCreditCardPaymentMethodEntity(
        id: String?,
        val card: OutCardEntity,
        billingAddress: AddressEntity,
        val paymentMethodDetails: AdyenCreditCardDetails
): BasePaymentMethodEntity(id, billingAddress, false)

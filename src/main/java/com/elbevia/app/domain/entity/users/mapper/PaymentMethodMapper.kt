/*
 * Translates payment-method data between data-layer entities and domain models. toPaymentMethod is
 * the entry point for a stored method: it keeps the type and maps whichever of the credit card and
 * PayPal parts is present. Nested card and billing-address data go to CardMapper and
 * AddressMapper, and an absent part stays null. fromPayPalPaymentMethod is the only conversion
 * that runs from domain to entity.
 */
package com.elbevia.app.domain.entity.users.mapper

import com.elbevia.app.data.entity.users.InPayPalPaymentMethodEntity
import com.elbevia.app.data.entity.users.OutCardEntity
import com.elbevia.app.data.entity.users.OutCreditCardPaymentMethodEntity
import com.elbevia.app.data.entity.users.OutPayPalPaymentMethodEntity
import com.elbevia.app.data.entity.users.OutPaymentMethodEntity
import com.elbevia.app.domain.entity.users.InPayPalPaymentMethod
import com.elbevia.app.domain.entity.users.OutCreditCardPaymentMethod
import com.elbevia.app.domain.entity.users.OutPayPalPaymentMethod
import com.elbevia.app.domain.entity.users.OutPaymentMethod

object PaymentMethodMapper {

    object CardMapper {

        fun toCard(card: OutCardEntity): OutCreditCardPaymentMethod.OutCard {
            // A missing card type falls back to the label "Card"; the number and expiration fields
            // are copied as they are.
            return OutCreditCardPaymentMethod.OutCard(
                number = card.number,
                type = card.type ?: "Card",
                expirationMonth = card.expirationMonth,
                expirationYear = card.expirationYear
            )
        }

    }

    /**
     * The billing address is optional: when it is null the domain method's address is null,
     * otherwise AddressMapper.toAddress converts it.
     */
    fun toCreditCardPaymentMethod(paymentMethod: OutCreditCardPaymentMethodEntity): OutCreditCardPaymentMethod {
        return OutCreditCardPaymentMethod(
            id = paymentMethod.id,
            card = CardMapper.toCard(paymentMethod.card),
            address = paymentMethod.billingAddress?.let { AddressMapper.toAddress(it) },
            dscHash = paymentMethod.dscHash
        )
    }

    fun fromPayPalPaymentMethod(paymentMethod: InPayPalPaymentMethod): InPayPalPaymentMethodEntity {
        return InPayPalPaymentMethodEntity(
            nonce = paymentMethod.nonce,
            email = paymentMethod.email
        )
    }

    fun toPayPalPaymentMethod(paymentMethod: OutPayPalPaymentMethodEntity): OutPayPalPaymentMethod {
        return OutPayPalPaymentMethod(
            paymentMethod.id
        )
    }

    fun toPaymentMethod(paymentMethod: OutPaymentMethodEntity): OutPaymentMethod {
        return OutPaymentMethod(
            type = paymentMethod.type,
            creditCard = paymentMethod.creditCard?.let { toCreditCardPaymentMethod(it) },
            payPal = paymentMethod.payPal?.let { toPayPalPaymentMethod(it) }
        )
    }

}

/*
 * Groups up to three payment-method variants and derives one type from whichever is set, checking
 * them in a fixed order.
 */
package com.elbevia.app.data.entity.users

class OutPaymentMethodEntity(val creditCard: OutCreditCardPaymentMethodEntity?,
                             val payPal: OutPayPalPaymentMethodEntity?,
                             val adyenCreditCard: OutAdyenCreditCardPaymentMethodEntity?) {

    val type: PaymentMethodType

    init {
        // Credit card is checked first, then PayPal, then the Adyen card; e.g. if both creditCard
        // and payPal are set, type is CREDIT_CARD, and with none set it is NONE.
        type = when {
            creditCard != null -> PaymentMethodType.CREDIT_CARD
            payPal != null -> PaymentMethodType.PAYPAL
            adyenCreditCard != null -> PaymentMethodType.ADYEN_CREDIT_CARD
            else -> PaymentMethodType.NONE
        }
    }

    enum class PaymentMethodType constructor(val title: String) {
        CREDIT_CARD("payment-method-credit-card"),
        PAYPAL("payment-method-paypal"),
        ADYEN_CREDIT_CARD("adyen-credit-card"),
        NONE("");

        companion object {

            /**
             * Maps a title back to its constant; any title that matches none of the three yields
             * NONE.
             */
            fun fromTitle(title: String): PaymentMethodType {
                return when (title) {
                    "payment-method-credit-card" -> CREDIT_CARD
                    "payment-method-paypal" -> PAYPAL
                    "adyen-credit-card" -> ADYEN_CREDIT_CARD
                    else -> NONE
                }
            }
        }
    }
}

/*
 * Update payload pairing the details object with payment data that may be null.
 */
package com.elbevia.app.data.redwood.entity.payment

data class PaymentMethodData(
        private var details: PaymentMethodDetails,

        private var paymentData: String?
)

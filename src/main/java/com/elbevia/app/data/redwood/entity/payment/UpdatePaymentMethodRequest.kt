/*
 * Request body wrapping a PaymentMethodData under the paymentMethod field.
 */
package com.elbevia.app.data.redwood.entity.payment

data class UpdatePaymentMethodRequest(
        private var paymentMethod: PaymentMethodData
)

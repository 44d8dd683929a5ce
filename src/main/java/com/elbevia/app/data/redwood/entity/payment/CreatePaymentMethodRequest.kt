/*
 * Builds the request body for creating a payment method. The constructor converts the domain
 * billing address into its request form and nests it in a private payload object with the card
 * type and the Adyen details. The client info sits beside that payload as a sibling field.
 */
package com.elbevia.app.data.redwood.entity.payment

import com.elbevia.app.data.redwood.entity.adyen.AdyenClientInfo
import com.elbevia.app.domain.entity.users.Address
import com.elbevia.app.domain.entity.users.mapper.AddressMapper
import com.elbevia.app.domain.entity.users.request.RequestAddress
import com.elbevia.ketone.encryption.AdyenPaymentMethodDetails
import com.google.gson.annotations.SerializedName

class CreatePaymentMethodRequest(
    billingAddress: Address,
    isBillingSameAsShipping: Boolean,
    cardType: String,
    paymentMethodDetails: AdyenPaymentMethodDetails,
    paymentMethodType: String,
    private var clientInfo: AdyenClientInfo
) {
    /**
     * Built once during construction: AddressMapper.toRequestAddress converts the domain Address,
     * and cardType is stored under the field name type.
     */
    private var paymentMethod: CreatePaymentMethodData = CreatePaymentMethodData(
        AddressMapper.toRequestAddress(billingAddress),
        isBillingSameAsShipping,
        cardType,
        paymentMethodDetails,
        paymentMethodType
    )

    /**
     * Gson uses these private field names as the JSON keys, except where SerializedName overrides
     * them.
     */
    private class CreatePaymentMethodData (
        private var billingAddress: RequestAddress,

        @SerializedName("billing_address_same_as_shipping_address")
        private var isBillingSameAsShipping: Boolean,

        private var type: String,

        private var paymentMethodDetails: AdyenPaymentMethodDetails,

        private var paymentMethodType: String
    )
}

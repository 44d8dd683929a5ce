package com.elbevia.app.data.entity.users

class SafeCreditCardPaymentMethodEntity(id: String?, billingAddress: AddressEntity, isDefault: Boolean?, cardExpirationMonth: String, cardExpirationYear: String, var paymentMethodType: String) : PaymentAddressEntity
(id, billingAddress, isDefault, cardExpirationMonth, cardExpirationYear) {

        // This is not a constructor parameter, so it stays null until assigned.
        var dscHash: String? = null

}

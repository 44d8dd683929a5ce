/*
 * Card payment method that adds a number and CVV to the base fields, and builds a masked display
 * string from the number.
 */
package com.elbevia.app.model

class PaymentMethod : BasePaymentMethod {
    lateinit var number: String
    var cvv: String? = null

    constructor(id: String?,
                cardType: String?,
                billingAddressId: String?,
                billingAddress: ShippingAddress?,
                expirationMonth: Int?,
                expirationYear: Int?,
                billingAddressSameAsShippingAddress: Boolean?,
                number: String,
                cvv: String?)
            : super(id, cardType, billingAddressId, billingAddress, expirationMonth, expirationYear, billingAddressSameAsShippingAddress) {
        this.number = number
        this.cvv = cvv
    }

    /**
     * Leaves number unset; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    constructor()

    /**
     * Takes the last four characters, for example 4111111111111111 gives 1111. A number shorter
     * than four characters throws.
     */
    fun lastNumbers(): String {
        return number.substring(number.length - 4, number.length)
    }

    /**
     * Gives twelve asterisks followed by those four digits.
     */
    fun hiddenNumber() = "************".plus(lastNumbers())
}

/*
 * Holds the four encrypted card fields, which Gson writes under the Adyen names set by
 * SerializedName, along with the fixed type "scheme" from the sealed base. Equality and hashing
 * compare all four fields by value, so two instances with the same ciphertext are equal.
 */
package com.elbevia.ketone.encryption

import com.google.gson.annotations.SerializedName

class AdyenCreditCardDetails(
    @SerializedName("encryptedCardNumber") val encryptedCardNumber: String?,
    @SerializedName("encryptedExpiryMonth") val encryptedExpiryMonth: String?,
    @SerializedName("encryptedExpiryYear") val encryptedExpiryYear: String?,
    @SerializedName("encryptedSecurityCode") val encryptedSecurityCode: String?
) : AdyenPaymentMethodDetails("scheme") {

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other is AdyenCreditCardDetails -> encryptedCardNumber == other.encryptedCardNumber &&
                encryptedExpiryMonth == other.encryptedExpiryMonth &&
                encryptedExpiryYear == other.encryptedExpiryYear &&
                encryptedSecurityCode == other.encryptedSecurityCode
        else -> false
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable String gives 0 for null, so null fields still hash. The
        // 31 multiplier mixes the same four fields that equals checks, in the same order.
        var result = encryptedCardNumber.hashCode()
        result = 31 * result + encryptedExpiryMonth.hashCode()
        result = 31 * result + encryptedExpiryYear.hashCode()
        result = 31 * result + encryptedSecurityCode.hashCode()
        return result
    }

    override fun toString(): String = "AdyenCreditCardDetails(encryptedCardNumber=$encryptedCardNumber," +
            " encryptedExpiryMonth=$encryptedExpiryMonth," +
            " encryptedExpiryYear=$encryptedExpiryYear," +
            " encryptedSecurityCode=$encryptedSecurityCode)"
}

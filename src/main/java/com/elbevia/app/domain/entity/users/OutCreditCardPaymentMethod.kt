/*
 * Describes a credit card payment method. It passes the id and address up to BasePaymentMethod and
 * nests the OutCard value type. OutCard compares all four of its fields in equals, and hashCode
 * mixes the same fields, so equal cards hash alike.
 */
package com.elbevia.app.domain.entity.users

class OutCreditCardPaymentMethod(
        id: String?,
        val card: OutCard,
        address: Address?,
        private val dscHash: String?
) : BasePaymentMethod(id, address, false) {

    override fun toString(): String {
        // The base text and this text are joined with no separator, giving
        // "...)OutCreditCardPaymentMethod(card=...)".
        return super.toString() + "OutCreditCardPaymentMethod(card=$card)"
    }

    class OutCard(
            val number: String,
            val type: String?,
            private val expirationMonth: Int?,
            private val expirationYear: Int?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other is OutCard) {
                return number == other.number
                        && type == other.type
                        && expirationMonth == other.expirationMonth
                        && expirationYear == other.expirationYear
            }
            return false
        }

        override fun hashCode(): Int {
            var result = number.hashCode()
            // Each step multiplies by 31 and adds the next field's hash, using 0 for null. For
            // example, with type, month and year all null, the result is number.hashCode() times
            // 29791 (31 cubed).
            result = 31 * result + (type?.hashCode() ?: 0)
            result = 31 * result + (expirationMonth?.hashCode() ?: 0)
            result = 31 * result + (expirationYear?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "OutCard(number=$number, type=$type, expirationMonth=$expirationMonth, expirationYear=$expirationYear)"
        }
    }
}

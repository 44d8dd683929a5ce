/*
 * Checks card number length, expiry and CVV against the card type.
 */
package com.elbevia.ketone

import com.elbevia.ketone.entity.CardType
import org.joda.time.DateTime

object CardValidator {

    fun isCardNumberValid(cardNumber: String, type: CardType): Boolean = when (type) {
        CardType.AMEX -> cardNumber.length == 15
        CardType.UNKNOWN -> false
        else -> cardNumber.length == 16
    }

    fun isCardExpirationValid(month: Int, year: Int): Boolean {
        val currentDate = DateTime.now()
        // Expiry years are compared as two-digit values, so 2000 is subtracted from the current
        // year.
        val currentYear = currentDate.year - 2000

        // Inside the parentheses && binds before ||. In the current year, months from the current
        // one onward pass; in any later year, every month from 1 to 12 passes.
        return month in 1..12 && (month >= currentDate.monthOfYear && year == currentYear || year > currentYear)
    }

    fun isCardCvvValid(cvv: String, cardType: CardType): Boolean {
        // An empty CVV passes this check and then fails the length test.
        val isNumber = cvv.all { Character.isDigit(it) }
        if (!isNumber) {
            return false
        }

        return when (cardType) {
            CardType.AMEX -> cvv.length == 4
            else -> cvv.length == 3
        }
    }
}

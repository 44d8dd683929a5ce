/*
 * Fluent builder for Card. Each setter stores one value and returns the same builder for chaining,
 * and build copies the current values into a new Card.
 */
package com.elbevia.ketone.entity

class KetoneCardDataBuilder {

    /**
     * Every field starts empty, so build never fails. Any value left unset reaches the Card as an
     * empty string, with no check of format or length.
     */
    private var number: String = ""
    private var cvv: String = ""
    private var expirationMonth: String = ""
    private var expirationYear: String = ""
    private var firstName: String = ""
    private var lastName: String = ""
    private var userId: String = ""

    fun cardNumber(number: String): KetoneCardDataBuilder {
        this.number = number
        return this
    }

    fun cvv(cvv: String): KetoneCardDataBuilder {
        this.cvv = cvv
        return this
    }

    fun expirationMonth(month: String): KetoneCardDataBuilder {
        this.expirationMonth = month
        return this
    }

    fun expirationYear(year: String): KetoneCardDataBuilder {
        this.expirationYear = year
        return this
    }

    fun firstName(first: String): KetoneCardDataBuilder {
        this.firstName = first
        return this
    }

    fun lastName(last: String): KetoneCardDataBuilder {
        this.lastName = last
        return this
    }

    fun userId(id: String): KetoneCardDataBuilder {
        this.userId = id
        return this
    }

    /**
     * The builder is never reset, so a later build reuses the earlier values unless they have been
     * overwritten.
     */
    fun build(): Card = Card(
        number, cvv, expirationMonth, expirationYear, firstName, lastName, userId
    )
}

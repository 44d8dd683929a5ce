/*
 * Immutable holder of the raw card and cardholder strings that KetoneCardDataBuilder.build
 * returns.
 */
package com.elbevia.ketone.entity

class Card(
    val number: String,
    val cvv: String,
    val expirationMonth: String,
    val expirationYear: String,
    val firstName: String,
    val lastName: String,
    val userId: String
)

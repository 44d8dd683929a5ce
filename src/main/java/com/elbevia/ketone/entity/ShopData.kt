/*
 * Expiry and cardholder data for the shop entry, where origin is always "android".
 */
package com.elbevia.ketone.entity

internal class ShopData(
    val expirationMonth: String,
    val expirationYear: String,
    val firstName: String,
    val lastName: String,
    val shopperReference: String
) {
    val origin: String = "android"
}

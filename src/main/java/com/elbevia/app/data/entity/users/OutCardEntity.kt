/*
 * Holds a payment card's number, optional type and optional expiry month and year.
 */
package com.elbevia.app.data.entity.users

data class OutCardEntity(val number: String, val type: String?, val expirationMonth: Int?, val expirationYear: Int?)

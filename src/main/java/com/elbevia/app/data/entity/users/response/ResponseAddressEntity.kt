package com.elbevia.app.data.entity.users.response

/**
 * An entry of "addresses" in the v9 user payload.
 */
class ResponseAddressEntity(
    var id: String?,
    var firstName: String?,
    var lastName: String?,
    var addressLine1: String?,
    var addressLine2: String?,
    var city: String?,
    var state: String?,
    var zipCode: String?,
    var county: String?,
    var countryCode: String?
) {
    /** An address with no street, city and zip code can't be shipped to. */
    fun isEmpty(): Boolean = addressLine1.isNullOrBlank() && city.isNullOrBlank() && zipCode.isNullOrBlank()
}

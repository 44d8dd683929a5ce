package com.elbevia.app.domain.entity.users

/**
 * A postal address in the domain layer. Fields are vars so Gson writes them when an address goes
 * out in a request body.
 */
class Address(
    var firstName: String?,
    var lastName: String?,
    var id: String?,
    var addressLine1: String?,
    var addressLine2: String?,
    var city: String?,
    var state: String?,
    var zipCode: String?,
    var county: String?,
    var countryCode: String? = null
)

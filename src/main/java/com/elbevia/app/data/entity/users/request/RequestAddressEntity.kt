package com.elbevia.app.data.entity.users.request

/**
 * The address body of v9 requests (default shipping address, card billing address).
 */
class RequestAddressEntity(
    var id: String?,
    var firstName: String?,
    var lastName: String?,
    var addressLine1: String?,
    var addressLine2: String?,
    var city: String?,
    var state: String?,
    var zipCode: String?,
    var userId: String,
    var county: String?
)

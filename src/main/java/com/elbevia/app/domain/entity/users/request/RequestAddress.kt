package com.elbevia.app.domain.entity.users.request

/**
 * The billing address of a Redwood payment method request. token stays null unless a caller has
 * one to send.
 */
class RequestAddress(
    var id: String?,
    var firstName: String,
    var lastName: String,
    var addressLine1: String,
    var addressLine2: String,
    var city: String,
    var state: String,
    var zipCode: String,
    var county: String?,
    var countryCode: String,
    var token: String?
)

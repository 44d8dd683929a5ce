package com.elbevia.app.model

import java.io.Serializable

/**
 * An address as the checkout and analytics code passes it around; serializable because payment
 * methods carry it as their billing address.
 */
class ShippingAddress(
    var id: String?,
    var firstName: String?,
    var lastName: String?,
    var addressLine1: String?,
    var addressLine2: String?,
    var city: String?,
    var state: String?,
    var zipCode: String?,
    var phone: String?,
    var county: String?,
    var countryCode: String?
) : Serializable

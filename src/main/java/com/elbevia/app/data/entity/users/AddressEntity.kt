package com.elbevia.app.data.entity.users

/**
 * A postal address of the user, as the data layer keeps it. Only id and names may come without a
 * street; countryCode is absent for addresses read back from Realm.
 */
class AddressEntity(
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

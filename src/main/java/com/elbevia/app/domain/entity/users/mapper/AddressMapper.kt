/*
 * Converts addresses between the data-layer AddressEntity, the domain Address and the outgoing
 * RequestAddress. The entity and domain conversions copy the same ten fields one-to-one in both
 * directions. The request conversion fills absent text with empty strings and adds an optional
 * token.
 */
package com.elbevia.app.domain.entity.users.mapper

import com.elbevia.app.data.entity.users.AddressEntity
import com.elbevia.app.domain.entity.users.Address
import com.elbevia.app.domain.entity.users.request.RequestAddress

object AddressMapper {

    fun toAddress(address: AddressEntity): Address {
        return Address(
            firstName = address.firstName,
            lastName = address.lastName,
            id = address.id,
            addressLine1 = address.addressLine1,
            addressLine2 = address.addressLine2,
            city = address.city,
            state = address.state,
            zipCode = address.zipCode,
            county = address.county,
            countryCode = address.countryCode
        )
    }

    @JvmStatic
    fun fromAddress(address: Address): AddressEntity {
        return AddressEntity(
            firstName = address.firstName,
            lastName = address.lastName,
            id = address.id,
            addressLine1 = address.addressLine1,
            addressLine2 = address.addressLine2,
            city = address.city,
            state = address.state,
            zipCode = address.zipCode,
            county = address.county,
            countryCode = address.countryCode
        )
    }

    /**
     * Every text field except county goes through orEmpty, so a null addressLine2 becomes an empty
     * string. The id, county and token values are passed through unchanged, so a null stays null.
     */
    fun toRequestAddress(address: Address, token: String? = null): RequestAddress {
        return RequestAddress(
            id = address.id,
            firstName = address.firstName.orEmpty(),
            lastName = address.lastName.orEmpty(),
            addressLine1 = address.addressLine1.orEmpty(),
            addressLine2 = address.addressLine2.orEmpty(),
            city = address.city.orEmpty(),
            state = address.state.orEmpty(),
            zipCode = address.zipCode.orEmpty(),
            county = address.county,
            countryCode = address.countryCode.orEmpty(),
            token = token
        )
    }
}

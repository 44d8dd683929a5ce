/*
 * Converts addresses between the app's AddressEntity and the request and response address
 * entities. toRequestAddress builds the outgoing form, attaching the owning user's id and turning
 * a null second address line into an empty string; fromResponseAddress copies a response's values
 * into an AddressEntity by position, with no defaults. Both are used by PaymentMethodEntityMapper
 * for billing addresses.
 */
package com.elbevia.app.data.entity.users.mapper

import com.elbevia.app.data.entity.users.AddressEntity
import com.elbevia.app.data.entity.users.request.RequestAddressEntity
import com.elbevia.app.data.entity.users.response.ResponseAddressEntity

/**
 * Holds no state, so its functions can be called in any order; each builds a new object from its
 * arguments only.
 */
object AddressEntityMapper {

    /**
     * Creates a [RequestAddressEntity] from a given [com.elbevia.app.data.entity.users.AddressEntity].
     */
    fun toRequestAddress(address:AddressEntity, userId:String):RequestAddressEntity = RequestAddressEntity(
                        address.id,
                        address.firstName,
                        address.lastName,
                        address.addressLine1,
                        address.addressLine2 ?: "",
                        address.city,
                        address.state,
                        address.zipCode,
                        userId,
                        address.county
                )

    /**
     * Creates a [com.elbevia.app.data.entity.users.AddressEntity] from a given [ResponseAddressEntity].
     */
    fun fromResponseAddress(responseAddress: ResponseAddressEntity):AddressEntity = AddressEntity(responseAddress.firstName,
            responseAddress.lastName,
            responseAddress.id,
            responseAddress.addressLine1,
            responseAddress.addressLine2,
            responseAddress.city,
            responseAddress.state,
            responseAddress.zipCode,
            responseAddress.county,
            responseAddress.countryCode
    )

}

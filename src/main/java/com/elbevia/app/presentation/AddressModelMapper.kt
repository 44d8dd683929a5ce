/*
 * Converts addresses between the domain Address entity, the UI AddressViewModel and the
 * ShippingAddress model, field by field.
 */
package com.elbevia.app.presentation

import com.elbevia.app.domain.entity.users.Address
import com.elbevia.app.model.ShippingAddress
import com.elbevia.app.ui.viewmodel.AddressViewModel

object AddressModelMapper {

  /**
   * The third positional argument of Address is always null here, since the view model offers
   * nothing for it.
   */
  fun fromAddressViewModel(address: AddressViewModel) : Address {
    return Address (
        address.firstName,
        address.lastName,
        null,
        addressLine1 = address.addressLine1,
        addressLine2 = address.addressLine2,
        city = address.city,
        state = address.state,
        zipCode = address.zipCode,
        county = address.county,
        countryCode = address.countryCode)
  }

  /**
   * Every null field becomes an empty string, so the view model never holds nulls. A round trip
   * back to Address therefore yields empty strings where nulls were.
   */
  fun toAddressViewModel(address: Address) : AddressViewModel {
    return AddressViewModel(
        address.firstName ?: "",
        address.lastName ?: "",
        address.addressLine1 ?: "",
        address.addressLine2 ?: "",
        address.city ?: "",
        address.state ?: "",
        address.zipCode ?: "",
        address.county ?: "",
        address.countryCode ?: "")
  }

  @JvmStatic
  fun toShippingAddressModel(address: Address, phone: String?): ShippingAddress {
    // Keeps the entity's id and any null fields as they are, unlike toAddressViewModel, and places
    // the separately supplied phone between zipCode and county.
    return ShippingAddress(
        address.id,
        address.firstName,
        address.lastName,
        address.addressLine1,
        address.addressLine2,
        address.city,
        address.state,
        address.zipCode,
        phone,
        address.county,
        address.countryCode
    )
  }
}

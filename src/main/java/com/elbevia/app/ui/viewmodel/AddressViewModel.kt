/*
 * Holds a postal address and the recipient's name. As a data class it still gets copy and
 * componentN, but its equality and hash are overridden.
 */
package com.elbevia.app.ui.viewmodel

data class AddressViewModel(var firstName: String,
                            var lastName: String,
                            val addressLine1: String,
                            val addressLine2: String,
                            val city: String,
                            val state: String,
                            val zipCode: String,
                            val county: String,
                            val countryCode: String) {

    // countryCode is not part of the comparison
    override fun equals(other: Any?): Boolean {
        if (other !is AddressViewModel) return false
        return firstName == other.firstName
                && lastName == other.lastName
                && addressLine1 == other.addressLine1
                && addressLine2 == other.addressLine2
                && city == other.city
                && state == other.state
                && zipCode == other.zipCode
                && county == other.county
    }

    override fun hashCode(): Int {
        // Hashes the same eight fields that equals compares and leaves countryCode out, so
        // addresses differing only in country are equal and hash alike. firstName and lastName are
        // var, so editing them changes the hash.
        return listOf(firstName, lastName, addressLine1, addressLine2, city, state, zipCode, county).hashCode()
    }

    /**
     * The empty companion lets extension functions be declared on AddressViewModel.Companion.
     */
    companion object {}
}

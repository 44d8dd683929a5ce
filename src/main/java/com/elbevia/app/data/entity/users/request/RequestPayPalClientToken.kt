/*
 * Holds the country code sent when requesting a PayPal client token.
 */
package com.elbevia.app.data.entity.users.request

class RequestPayPalClientToken(
    var countryCode: String
)

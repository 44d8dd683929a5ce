/*
 * Body for the email update, holding only the new address.
 */
package com.elbevia.app.data.network.fingerprint

data class UpdateEmailRequest(
        private val email: String
)

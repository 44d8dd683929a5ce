/*
 * Body for the password update, holding only the new password.
 */
package com.elbevia.app.data.network.fingerprint

data class UpdatePasswordRequest(
        private val password: String
)

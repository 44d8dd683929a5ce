/*
 * Wraps the User that is sent as extra data when registering by email.
 */
package com.elbevia.app.data.network.fingerprint

data class AdditionalData(
        private val user: User
)

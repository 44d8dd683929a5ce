/*
 * Email sign-in body. recaptchaSite is a body property fixed to "android", so equals and hashCode
 * ignore it.
 */
package com.elbevia.app.data.network.fingerprint

data class EmailAuthenticationRequest(
        private val email: String,
        private val password: String,
        private val recaptchaToken: String
) {
        private val recaptchaSite = "android"
}

/*
 * Carries an optional email, a delivery method and a verification type.
 */
package com.elbevia.app.data.network.fingerprint

data class VerifiedActionRequest(private val email: String?, private val deliveryMethod: String, private val verificationType: String)

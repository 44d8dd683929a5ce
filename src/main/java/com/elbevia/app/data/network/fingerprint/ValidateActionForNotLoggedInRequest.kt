/*
 * Carries a verification code, its verification type and an optional email.
 */
package com.elbevia.app.data.network.fingerprint

data class ValidateActionForNotLoggedInRequest(private val code: String, private val verificationType: String, private val email: String?)

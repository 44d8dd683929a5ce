/*
 * Carries a verification code together with its verification type.
 */
package com.elbevia.app.data.network.fingerprint

data class ValidateActionRequest(private val code: String, private val verificationType: String)

/*
 * Holds an optional first and last name, both kept private.
 */
package com.elbevia.app.data.network.fingerprint

data class User(private val firstName: String?, private val lastName: String?)

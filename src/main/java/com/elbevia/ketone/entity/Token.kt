/*
 * Holds a single token string as a plain value.
 */
package com.elbevia.ketone.entity

class Token(val token: String)

/*
 * Wraps the Int id of a string resource holding an error message.
 */
package com.elbevia.app.errors

class GenericError (val messageStringIdRes: Int)

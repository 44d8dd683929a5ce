/*
 * Exception that carries only a message, with no cause or extra fields.
 */
package com.elbevia.app.analytics.halo

class HaloNotInitializedException(message: String) : Exception(message)

package com.elbevia.app.network.response.errors

/**
 *  model for error response object
 */

class RedwoodErrorModel {
    /**
     * Stays -1 unless the response carries a code.
     */
    var code = -1
    /**
     * The getter turns a null backing field into an empty string.
     */
    var message: String = ""
        get() = field ?: ""
}

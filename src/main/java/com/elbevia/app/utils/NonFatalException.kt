/*
 * Wraps a throwable and a message in a RuntimeException and reports whether the cause is a
 * RetrofitException.
 */
package com.elbevia.app.utils

import com.elbevia.app.network.RetrofitException

class NonFatalException(private val msg: String, val exception: Throwable)
    : RuntimeException(msg) {

    val isRetrofitError: Boolean
        get() = exception is RetrofitException
}

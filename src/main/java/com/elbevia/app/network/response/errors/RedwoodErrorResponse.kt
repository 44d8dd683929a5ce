/*
 * Turns a RetrofitException's error body into a RedwoodErrorResponse, whose error defaults to an
 * empty RedwoodErrorModel.
 */
package com.elbevia.app.network.response.errors

import com.elbevia.app.network.RetrofitException

class RedwoodErrorResponse(var error: RedwoodErrorModel = RedwoodErrorModel()) {

    companion object {
        fun toRedwoodError(retrofitError: RetrofitException): RedwoodErrorResponse? {
            var errorResponse: RedwoodErrorResponse? = null
            // Any parse failure is swallowed, so callers get null instead of an exception.
            try {
                errorResponse = retrofitError.getErrorBodyAs(RedwoodErrorResponse::class.java)
            } catch (e: Exception) {
            }
            return errorResponse
        }
    }
}

/*
 * Checks a vararg of nullable strings for null or emptiness.
 */
package com.elbevia.app.utils

object StringUtil {
    fun isAnyEmpty(vararg inputs: String?): Boolean {
        var result = false
        inputs.forEach { input ->
            if (input.isNullOrEmpty()) {
                result = true
                // return@forEach only moves on to the next element; the loop keeps running, but
                // result never goes back to false. No inputs gives false.
                return@forEach
            }
        }
        return result
    }

    /**
     * With no inputs this returns true.
     */
    fun isAllNotEmpty(vararg inputs: String?): Boolean {
        var result = true
        inputs.forEach { input ->
            if (!input.isNullOrEmpty()) {
            } else {
                result = false
                return@forEach
            }
        }
        return result
    }

    /**
     * Only null counts here; an empty string does not.
     */
    fun isAnyNull(vararg inputs: String?): Boolean {
        var result = false
        inputs.forEach { input ->
            if (input == null) {
                result = true
                return@forEach
            }
        }
        return result
    }
}

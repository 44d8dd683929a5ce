/*
 * Returns true when the receiver equals any of the arguments by ==, and false when none match or
 * no arguments are given.
 */
package com.elbevia.app.utils

fun String.equalsAny(vararg args: String): Boolean {
    args.forEach {
        if (this == it) return true
    }
    return false
}

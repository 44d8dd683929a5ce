/*
 * Makes a shallow copy of a string list by mapping each element to itself.
 */
package com.elbevia.app.utils

fun List<String>.copy(): List<String> {
    return map { it }
}

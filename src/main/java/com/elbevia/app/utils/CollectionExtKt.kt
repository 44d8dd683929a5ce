/*
 * True once any listed item is found here; empty items gives false.
 */
package com.elbevia.app.utils

fun <T> Collection<T>.containsAtLeastOne(items: List<T>): Boolean {
    items.forEach {
        if (contains(it)) {
            return true
        }
    }
    return false
}

/*
 * Wraps a lambda as an Action whose call just invokes it.
 */
package com.elbevia.app.utils

inline fun <T> action(crossinline body: (T) -> Unit) = object : Action<T> {
    override fun call(value: T) {
        body(value)
    }
}

/*
 * Single-method callback taking one value; contravariant, so broader handlers fit.
 */
package com.elbevia.app.utils

interface Action <in T>{
    fun call(value: T)
}

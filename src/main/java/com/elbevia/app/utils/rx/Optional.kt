/*
 * Wraps a possibly null value; useValue runs its action only when the value is non-null and
 * otherwise returns null, and equality and hashing follow the wrapped value.
 */
package com.elbevia.app.utils.rx

class Optional<out T>(val value: T) {
    fun <M> useValue(action: (T & Any) -> M) = value?.let { action(it) }

    override fun equals(other: Any?): Boolean = this === other || other is Optional<*> && value == other.value

    override fun hashCode(): Int = value?.hashCode() ?: 0

    override fun toString(): String {
        return "Optional(value=$value)"
    }
}

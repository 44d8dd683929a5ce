/*
 * Wraps a SharedPreferences instance in typed get and set helpers for String, Long and Boolean,
 * plus a property delegate that chooses the helper by runtime type. Subclasses declare properties
 * with Delegate(key, default). Reads go through getValue and writes go through setValue. Each
 * setter opens an editor and calls apply(), so the in-memory value changes at once while the write
 * to disk happens asynchronously.
 */
package com.elbevia.app.data.preferences

import android.content.SharedPreferences
import kotlin.reflect.KProperty

abstract class BasePreferences(private val preferences: SharedPreferences) {
    //region String
    protected fun getString(key: String, defVal: String): String {
        // The platform returns defVal when the key is absent. Since defVal is non-null, the result
        // is the stored string or the default.
        return preferences.getString(key, defVal)!!
    }

    protected fun setString(key: String, value: String) {
        with(preferences.edit()) {
            putString(key, value)
            apply()
        }
    }

    //endregion

    //region Long
    protected fun getLong(key: String, defVal: Long): Long {
        return preferences.getLong(key, defVal)
    }

    protected fun setLong(key: String, value: Long) {
        with(preferences.edit()) {
            putLong(key, value)
            apply()
        }
    }
    //endregion

    //region Boolean
    protected fun getBoolean(key: String, defVal: Boolean): Boolean {
        return preferences.getBoolean(key, defVal)
    }

    protected fun setBoolean(key: String, value: Boolean) {
        with(preferences.edit()) {
            putBoolean(key, value)
            apply()
        }
    }
    //endregion

    protected inner class Delegate<V>(private val key: String, private val defaultValue: V) {

        @Suppress("UNCHECKED_CAST")
        operator fun getValue(thisRef: Any?, property: KProperty<*>): V {
            // Dispatch depends on the default value's type, not on V. For example, Delegate("K",
            // 0L) reads with getLong. A default of another type, such as the Int 0, throws on the
            // first read.
            return when (defaultValue) {
                is String -> getString(key, defaultValue)
                is Long -> getLong(key, defaultValue)
                is Boolean -> getBoolean(key, defaultValue)
                else -> throw IllegalArgumentException("Unsupported type of: ${property.name}")
            } as V
        }

        operator fun setValue(requester: Any?, property: KProperty<*>, value: V) {
            // Dispatch depends on the runtime type of the value being written. A value of any
            // other type, or null, reaches the else branch and throws.
            when (value) {
                is String -> setString(key, value)
                is Long -> setLong(key, value)
                is Boolean -> setBoolean(key, value)
                else -> throw IllegalArgumentException("Unsupported type of: ${property.name}")
            }
        }
    }
}

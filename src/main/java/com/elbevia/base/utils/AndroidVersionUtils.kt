/*
 * Runs a block only when the device's API level is at least the named release, so callers can gate
 * newer platform calls inline.
 */
package com.elbevia.base.utils

import android.os.Build

internal object AndroidVersionUtils {
    fun lollipopAndNewer(block: () -> Unit) {
        if (greaterThanOrEqualTo(Build.VERSION_CODES.LOLLIPOP)) {
            block()
        }
    }

    fun marshmallowAndNewer(block: () -> Unit) {
        if (greaterThanOrEqualTo(Build.VERSION_CODES.M)) {
            block()
        }
    }

    private fun greaterThanOrEqualTo(version: Int): Boolean =
            Build.VERSION.SDK_INT >= version
}

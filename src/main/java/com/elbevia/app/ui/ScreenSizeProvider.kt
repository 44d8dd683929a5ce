/*
 * Supplies the screen size as an android.graphics.Point.
 */
package com.elbevia.app.ui

import android.graphics.Point

interface ScreenSizeProvider {
    fun getScreenSize(): Point
}

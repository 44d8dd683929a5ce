/*
 * Sets the paint's typeface to the given one during both measuring and drawing, so width
 * calculations and rendered glyphs use the same face.
 */
package com.elbevia.app.ui.views

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class CustomTypefaceSpan(private val typeface: Typeface?) : MetricAffectingSpan() {

    override fun updateMeasureState(tp: TextPaint) {
        applyCustomTypeface(tp)
    }

    override fun updateDrawState(paint: TextPaint?) {
        applyCustomTypeface(paint)
    }

    /**
     * A null paint is skipped, but a null typeface is still assigned.
     */
    private fun applyCustomTypeface(paint: TextPaint?) {
        paint?.let {
            it.typeface = typeface
        }
    }
}

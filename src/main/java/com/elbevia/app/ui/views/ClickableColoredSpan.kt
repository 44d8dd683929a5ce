package com.elbevia.app.ui.views

import android.text.TextPaint
import android.text.style.ClickableSpan

/**
 * Clickable span drawn in the given color, without the default underline.
 */
abstract class ClickableColoredSpan(private val color: Int) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }
}

/*
 * A centred vertical row inflated from view_underlined_single_spec that shows one spec text with
 * an underline; SpecsView switches that underline off for the last row in a list.
 */
package com.elbevia.app.ui.views

import android.content.Context
import android.view.Gravity
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat

import com.elbevia.app.R

class UnderlinedSingleSpecView : LinearLayoutCompat {
    constructor(context: Context) : super(context) {
        LinearLayoutCompat.inflate(context, R.layout.view_underlined_single_spec, this)
        orientation = LinearLayoutCompat.VERTICAL
        gravity = Gravity.CENTER
    }

    fun setText(text: String) {
        findViewById<TextView>(R.id.specText).text = text
    }

    /**
     * GONE rather than INVISIBLE, so a hidden underline also gives up its space in the layout.
     */
    fun setShowUnderline(visible: Boolean) {
        findViewById<android.view.View>(R.id.underline).visibility =
                if (visible) android.view.View.VISIBLE else android.view.View.GONE
    }
}

/*
 * A vertical row inflated from view_trial_kit_spec that shows one line of text above or beside a
 * divider that can be hidden.
 */
package com.elbevia.app.ui.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.elbevia.app.R

class TrialKitSpecView : LinearLayout {
    constructor(context: Context?) : super(context) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_trial_kit_spec, this)
        orientation = LinearLayout.VERTICAL
    }

    /**
     * The ?. makes this a no-op when the layout has no textView id.
     */
    fun setText(text: String) {
        findViewById<TextView>(R.id.textView)?.text = text
    }

    /**
     * GONE rather than INVISIBLE, so a hidden divider takes up no space.
     */
    fun setLineVisible(visible: Boolean) {
        findViewById<View>(R.id.divider).visibility = if (visible) View.VISIBLE else View.GONE
    }
}

/*
 * Inflates the blade price layout into a vertical LinearLayout that asks to fill its parent in
 * both directions; all three constructors run the same steps.
 */
package com.elbevia.app.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.elbevia.app.R

class BladePriceView : LinearLayout {

    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.partial_blade_price_view, this)
        // Assigned at construction, so params a parent supplies later when adding this view take
        // their place.
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        orientation = VERTICAL
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        View.inflate(context, R.layout.partial_blade_price_view, this)
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        orientation = VERTICAL
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        View.inflate(context, R.layout.partial_blade_price_view, this)
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        orientation = VERTICAL
    }
}

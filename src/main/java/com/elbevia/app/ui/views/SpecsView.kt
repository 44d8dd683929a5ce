/*
 * A vertical LinearLayout that shows a list of spec strings, one child row per string, in either
 * checkmark or underlined style. setSpecs replaces whatever rows are already present with new ones
 * built from the given list.
 */
package com.elbevia.app.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class SpecsView : LinearLayout {
    constructor(context: Context?) : super(context) {
        orientation = LinearLayout.VERTICAL
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        orientation = LinearLayout.VERTICAL
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        orientation = LinearLayout.VERTICAL
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        orientation = LinearLayout.VERTICAL
    }

    @JvmOverloads
    fun setSpecs(specs: List<String>, mode: Mode = Mode.CHECKMARK) {
        this.removeAllViews()
        // All rows are built first and only added after mapping ends, in the list's order.
        specs.mapIndexed { index, spec ->
            when (mode) {
                Mode.CHECKMARK -> {
                    val singleSpecView = SingleSpecView(context)
                    singleSpecView.setText(spec)
                    singleSpecView
                }
                // For three specs, indices 0 and 1 get an underline and index 2 does not; a single
                // spec gets none.
                Mode.UNDERLINE -> {
                    val singleSpecView = UnderlinedSingleSpecView(context)
                    singleSpecView.setText(spec)
                    // No underline below the last spec
                    singleSpecView.setShowUnderline(index != specs.size - 1)
                    singleSpecView
                }
            }
        }.forEach {
            addView(it)
        }
    }

    enum class Mode {
        CHECKMARK, UNDERLINE
    }
}

package com.elbevia.app.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Step indicator of the checkout. Each child view is one step, in order: the steps before the
 * current one are activated (done) and the current one is selected.
 */
class IndicatorViewLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    fun firstStep() = showStep(0)

    fun secondStep() = showStep(1)

    fun thirdStep() = showStep(2)

    private fun showStep(step: Int) {
        for (i in 0 until childCount) {
            getChildAt(i).isActivated = i < step
            getChildAt(i).isSelected = i == step
        }
    }
}

/*
 * Loading view that inflates boxing_loading_view into itself, fills its parent, stacks its
 * children vertically and centers them. It plays the image view's background as an animation. All
 * four constructors repeat the same setup, so the view looks the same whether it is built from
 * code or from XML. startAnimation shows the image and text before starting the drawable, and
 * dismissAnimation stops the drawable before hiding both.
 */
package com.elbevia.app.full_service_checkout

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.LinearLayout

import com.elbevia.app.R
import com.elbevia.app.utils.setVisible

import kotlinx.android.synthetic.main.boxing_loading_view.view.*

class BoxingLoadingView : LinearLayout {

    constructor(context: Context?) : super(context) {
        View.inflate(context, R.layout.boxing_loading_view, this)
        layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.boxing_loading_view, this)
        layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.boxing_loading_view, this)
        layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        View.inflate(context, R.layout.boxing_loading_view, this)
        layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
    }

    fun startAnimation() {
        boxing_up_image_view.setVisible(true)
        boxing_up_text.setVisible(true)
        // Only an Animatable background can be started; any other background is left as it is,
        // while the image and text still become visible.
        val background = boxing_up_image_view.background
        if (background is Animatable) {
            // Checking isRunning skips the start call when the animation is already playing, so
            // repeated calls leave a running animation alone.
            if (!background.isRunning) {
                background.start()
            }
        }
    }

    // Undoes startAnimation in reverse order: the drawable is stopped first, then both views are
    // hidden; a background that is not Animatable is simply hidden.
    fun dismissAnimation() {
        val background = boxing_up_image_view.background
        if (background is Animatable) {
            if (background.isRunning) {
                background.stop()
            }
        }
        boxing_up_image_view.setVisible(false)
        boxing_up_text.setVisible(false)
    }

}
